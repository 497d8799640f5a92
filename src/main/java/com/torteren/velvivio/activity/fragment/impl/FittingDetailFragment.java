/*
 * Shows the detail of one fitting. One network request loads it, then a header row is added above
 * a list built from the item's p_list. The header holds an image slider, the name and prices, a
 * booking button that depends on stock, and the author's card. setFittingId and setListener must
 * be called before initView, which throws without a listener and requests the stored id at once.
 * On success the result goes to the listener and its images are kept for full-screen preview. The
 * header's slider runs between onResume and onStop. A failed request shows the network-error view,
 * and clicking it repeats the request.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.adapter.ImageTextListAdapter;
import com.torteren.velvivio.activity.combineView.DesignerActivity;
import com.torteren.velvivio.activity.combineView.ImageSliderView;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.order.NewOrderActivity;
import com.torteren.velvivio.activity.tools.ImageMultiPreviewActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.component.image.PauseOnRecyclerViewScrollListener;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.FittingDetailObj;
import com.torteren.velvivio.web.entity.Price;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import java.util.ArrayList;

public class FittingDetailFragment
        extends PtrRecyclerFragment
{
    /**
     * Sent as it is to getFittingDetail, and stays 0 if setFittingId is never called.
     */
    int fittingId;
    /**
     * Holds the last loaded detail. It is null until the first successful response.
     */
    FittingDetailObj fittingDetailObj;
    MyAdapter adapter;
    /**
     * Null until onSuccess builds it, which is why onResume and onStop check it before using the
     * slider.
     */
    HeaderViewHolder headerViewHolder;
    /**
     * Filled from the detail's image list on each success, then handed to the preview screen as
     * the pages to swipe through.
     */
    ArrayList<String> imgList = new ArrayList<>();

    FittingDetailListener listener;

    /**
     * Fails fast without a listener, because onSuccess calls it with no null check.
     */
    @Override
    protected void initView()
    {
        super.initView();
        if(listener == null){
            throw new RuntimeException("Require IFittingListFragment,Call setListener first!");
        }
        adapter = new MyAdapter(getActivity());
        setAdapter(adapter);
        getRecyclerView().addOnScrollListener(new PauseOnRecyclerViewScrollListener(ImageLoaderManager.getLoader(), false,
                true));
        // Pull-to-refresh is off, so the detail loads once here and again only from a
        // network-error click.
        setPullToRefreshEnable(false);

        request();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // If the fragment resumes before the data arrives, nothing starts here. Sliding then waits
        // for the next onResume after the header exists.
        if(headerViewHolder != null){
            headerViewHolder.imageSliderView.startSliding();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        if(headerViewHolder != null){
            headerViewHolder.imageSliderView.stopSliding();
        }
    }

    private void request()
    {
        VelviVioBaseClient.interfaces().getFittingDetail(fittingId).enqueue(new Callback());
    }

    @Override
    protected void onNetworkErrorClicked()
    {
        request();
    }

    public void setFittingId(int fittingId)
    {
        this.fittingId = fittingId;
    }

    /**
     * currentIndex comes from the slider's image click and selects which entry of imgList the
     * preview opens on.
     */
    public void multiPreview(int currentIndex)
    {
        Intent intent = new Intent(getActivity(), ImageMultiPreviewActivity.class);
        intent.putStringArrayListExtra("image_multi_preview", imgList);
        intent.putExtra("currentIndex", currentIndex);
        startActivity(intent);
    }

    public void setListener(FittingDetailListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_fitting_detail;
    }

    public interface FittingDetailListener{
        void onReceiveResult(FittingDetailObj item);
    }

    /**
     * onSuccess sets fittingDetailObj before notifying the listener, so the field is already
     * current during that call.
     */
    class Callback
            extends VelviVioBaseClient.Callback<BaseStandardResult<FittingDetailObj>>
    {
        @Override
        protected void onSuccess(BaseStandardResult<FittingDetailObj> result)
        {
            // A null activity means the fragment is no longer attached. The result is dropped
            // before any view or inflater is touched.
            if (getActivity() == null)
            {
                return;
            }
            fittingDetailObj = result.getData();
            listener.onReceiveResult(fittingDetailObj);
            imgList.addAll(fittingDetailObj.getImg_list());
            adapter.setObjList(result.getData().getP_list());
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_fitting_detail_header, null,
                    false);
            headerViewHolder = new HeaderViewHolder(headerView);
            headerViewHolder.onBindView(result.getData());
            // The header is registered under TYPE_HEADER after the item list is set.
            // notifyDataSetChanged then redraws both together.
            adapter.addHeaderView(MyAdapter.TYPE_HEADER, headerViewHolder);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onFailure(int errorId, String desc)
        {
            // Only the error view is shown. Retrying is left to the click, which calls
            // onNetworkErrorClicked.
            showNetworkError();
        }
    }

    public class HeaderViewHolder
            extends RecyclerView.ViewHolder
    {
        FittingDetailObj item;

        ImageSliderView imageSliderView;
        TextView nameTxt;
        TextView priceTxt;
        TextView origPriceTxt;
        ImageButton bookingBtn;

        ImageView avatar;
        TextView userNameTxt;
        TextView userTitleTxt;
        ImageButton userCallBtn;

        public HeaderViewHolder(View itemView)
        {
            super(itemView);
            imageSliderView = (ImageSliderView) itemView.findViewById(R.id.imgSlider);
            nameTxt = (TextView) itemView.findViewById(R.id.name);
            priceTxt = (TextView) itemView.findViewById(R.id.price);
            origPriceTxt = (TextView) itemView.findViewById(R.id.orig_price);
            bookingBtn = (ImageButton) itemView.findViewById(R.id.booking);

            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            userNameTxt = (TextView) itemView.findViewById(R.id.user_name);
            userTitleTxt = (TextView) itemView.findViewById(R.id.user_title);
            userCallBtn = (ImageButton) itemView.findViewById(R.id.user_call);
        }

        public void onBindView(FittingDetailObj item)
        {
            // The item is kept so the click listeners below read the data that was bound last.
            this.item = item;
            imageSliderView.init(item.getImg_list());
            imageSliderView.setImgClickListener(imgClickListener);
            // The booking button ends up enabled only when stock is above 0 and a current price
            // exists. For example, stock 3 with a null price first enables the button and attaches
            // its listener, then the check below disables it. Stock 0 never attaches the listener.
            if (item.getStock_count() > 0)
            {
                bookingBtn.setEnabled(true);
                bookingBtn.setOnClickListener(bookingClickListener);
            } else
            {
                bookingBtn.setEnabled(false);
            }

            nameTxt.setText(item.getName());
            // Both labels come from Price helpers, which receive the price objects as they are,
            // null included.
            priceTxt.setText(Price.makeCurPriceLabel(item.getCur_price_obj()));
            origPriceTxt.setText(Price.makeOrigPriceLabel(item.getOrig_price_obj()));
            if (item.getCur_price_obj() == null || item.getStock_count() <= 0)
            {
                bookingBtn.setEnabled(false);
            } else
            {
                bookingBtn.setEnabled(true);
            }

            Designer nr = item.getNr();
            // The author image gets u200 size parameters. nr must be present here, since its
            // fields are read with no check.
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(nr.getAvatar(), "?type=u200&wf=2"), avatar);
            userNameTxt.setText(nr.getName());
            userTitleTxt.setText(nr.getTitle());
            userCallBtn.setOnClickListener(callListener);
            avatar.setOnClickListener(avatarListener);
        }

        ImageSliderView.ImgClickListener imgClickListener = new ImageSliderView.ImgClickListener()
        {
            @Override
            public void onImgClick(int currentIndex)
            {
                multiPreview(currentIndex);
            }
        };

        /**
         * Calling requires a login. LoginDialog runs the callback once login succeeds, and the
         * call then uses the author's name, both phone numbers and id.
         */
        View.OnClickListener callListener = new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess()
                {
                    @Override
                    public void onLoginSuccess()
                    {
                        Designer user = item.getNr();
                        getBaseActivity().callPhone(user.getName(), user.getPhone400(), user.getPhone(), user.getId());
                    }
                });
            }
        };

        /**
         * The author object is passed through the app's intent-params store under "designer". The
         * avatar's window position and size go as extras for the opening animation, and the
         * default transition is turned off.
         */
        View.OnClickListener avatarListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Designer user = item.getNr();

                getBaseActivity().getApp().setIntentParams("designer", user);

                int[] location = new int[2];
                v.getLocationInWindow(location);

                Intent intent = new Intent(getActivity(), DesignerActivity.class);
                intent.putExtra("fromLocation", location);
                intent.putExtra("width", v.getWidth());
                intent.putExtra("height", v.getHeight());
                startActivity(intent);

                getActivity().overridePendingTransition(0, 0);
            }
        };

        View.OnClickListener bookingClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // Checks the price again at click time, so a missing current price never starts an
                // order even if the button was left clickable.
                if (item.getCur_price_obj() == null)
                {
                    return;
                }
                BaseActivity baseActivity = getBaseActivity();
                // The host activity can be null once the fragment is detached. In that case the
                // click does nothing.
                if (baseActivity != null)
                {
                    //如果没有登录显示登录页
                    baseActivity.LoginDialog(new BaseActivity.LoginSuccess()
                    {
                        @Override
                        public void onLoginSuccess()
                        {
                            Intent intent = new Intent(getActivity(), NewOrderActivity.class);
                            intent.putExtra("paramType", 1);
                            // The fitting is passed through the app's intent-params store under
                            // "fitting_detail" just before the order screen starts. paramType 1
                            // goes along on the Intent.
                            getBaseActivity().getApp().setIntentParams("fitting_detail", item);
                            startActivity(intent);
                        }
                    });
                }
            }
        };
    }

    class MyAdapter
            extends ImageTextListAdapter
    {
        /**
         * The view-type key under which onSuccess registers the header holder.
         */
        public static final int TYPE_HEADER = -1;

        public MyAdapter(Context context)
        {
            super(context);
        }
    }
}
