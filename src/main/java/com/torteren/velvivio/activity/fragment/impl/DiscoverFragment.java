/*
 * Builds a discovery screen as a list of category entries, with a header and a footer that arrive
 * from two independent network calls. initView sets up the adapter and the two pager fragments,
 * then request() starts both calls. The slider call, on success, inflates the header holder, and
 * the top-topics call inflates the footer holder; each adds its holder to the adapter and
 * refreshes it. The header holder is shared with onResume and onStop, which start and stop its
 * auto-sliding once it exists. Every tap is turned into an Intent from a type code or a view id
 * and launched with startActivity.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.article.ArticleListActivity;
import com.torteren.velvivio.activity.cases.ArticleActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.combineView.ImageSliderView;
import com.torteren.velvivio.activity.customcar.CustomCarDetailActivity;
import com.torteren.velvivio.activity.customcar.CustomCarListActivity;
import com.torteren.velvivio.activity.forum.TopicActivity;
import com.torteren.velvivio.activity.forum.TopicListActivity;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.activity.fragment.FrgPagerAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.activity.user.YouhuiListActivity;
import com.torteren.velvivio.activity.video.VideoActivity;
import com.torteren.velvivio.activity.video.VideoListActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.component.image.PauseOnRecyclerViewScrollListener;
import com.torteren.velvivio.databinding.DbDiscoverEntryBinding;
import com.torteren.velvivio.utils.DeviceInfo;
import com.torteren.velvivio.utils.ListUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.TopicItemObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.DiscoverResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页面
 */
public class DiscoverFragment extends PtrRecyclerFragment {


    /**
     * Created in initView and used by both request callbacks, so request() must only run after
     * initView has assigned it.
     */
    MyAdapter adapter;
    /**
     * Null until the slider request succeeds; onResume and onStop check for null before touching
     * its slider.
     */
    HeaderViewHolder headerViewHolder;
    FootViewHolder footViewHolder;

    /**
     * Pages for the footer ViewPager. initView fills this list before request(), so the pager
     * adapter built in FootViewHolder.onBindView sees both pages. Their order decides which
     * indicator dot onPageSelected lights.
     */
    private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();

    @Override
    protected void initView() {
        super.initView();
        adapter = new MyAdapter(getActivity());
        setAdapter(adapter);
        // Hooks the shared image loader into scrolling, so image loading follows the list's scroll
        // state.
        getRecyclerView().addOnScrollListener(new PauseOnRecyclerViewScrollListener(ImageLoaderManager.getLoader(), false, true));//图片滑动加载效果
        // Pull-to-refresh is turned off, so data is only fetched here and through the retry
        // button.
        setPullToRefreshEnable(false);

        fragmentList.add(new DiscoverLeftFragment());
        fragmentList.add(new DiscoverRightFragment());
        // Both requests start together and can complete in either order; the header and the footer
        // are each added as their own request succeeds.
        request();
    }

    /**
     * 请求接口数据
     */

    private void request() {
        VelviVioBaseClient.interfaces().getDiscoverPage().enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<DiscoverResult>>() {
            @Override
            protected void onSuccess(BaseStandardResult<DiscoverResult> result) {

                // Inflated with a null parent, so the header is not attached until the adapter
                // places it.
                View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_discover_header, null, false);
                headerViewHolder = new HeaderViewHolder(headView);
                // The holder keeps the slider list it binds, so a tapped slide position maps back
                // to its item.
                headerViewHolder.onBindView(result.getData().getSlider());
                // Stops the RecyclerView from recycling this holder, so its bound slider stays
                // with it after it scrolls off screen.
                headerViewHolder.setIsRecyclable(false);
                adapter.addHeaderView(MyAdapter.TYPE_HEADER, headerViewHolder);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(int errorCode, String message) {
                // A failure in either request shows the error view; tapping retry goes through
                // onNetworkErrorClicked and runs both requests again.
                showNetworkError();
            }
        });

        // Asks for four top topics; the footer lays out at most four cells.
        VelviVioBaseClient.interfaces().getModiTopTopicList(4).enqueue(new VelviVioBaseClient.Callback<BaseListResult<TopicItemObj>>() {
            @Override
            protected void onSuccess(BaseListResult<TopicItemObj> result) {


                View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_discover_four, null, false);

                footViewHolder = new FootViewHolder(headView);
                // The size of the returned list decides how many of the four footer cells are
                // shown.
                footViewHolder.onBindView(result.getData());
                footViewHolder.setIsRecyclable(false);
                adapter.addFooterView(2, footViewHolder);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(int errorCode, String message) {
                showNetworkError();
            }
        });
    }

    /**
     * Item data comes from PtrListAdapter through getObjItem, and each row is a data-bound
     * EntryHolder.
     */
    class MyAdapter extends PtrListAdapter<DiscoverResult.DiscoverEntry> {

        public static final int TYPE_HEADER = -1;

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
            // Every view type that reaches this method gets an EntryHolder; the layout is inflated
            // with a null parent.
            DbDiscoverEntryBinding entryBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.db_discover_entry, null, false);
            return new EntryHolder(entryBinding);
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder, int position) {
            EntryHolder entryHolder = (EntryHolder) holder;
            // The item at this position is cast to a DiscoverEntry, so the adapter must hold only
            // entries at the positions it binds here.
            entryHolder.onBindView(position, (DiscoverResult.DiscoverEntry) getObjItem(position));
        }

        class EntryHolder extends RecyclerView.ViewHolder {

            DbDiscoverEntryBinding binding;

            public EntryHolder(DbDiscoverEntryBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void onBindView(int position, DiscoverResult.DiscoverEntry entry) {
                // The position is stored in the binding. The click listener below reads a position
                // back from the root view's tag.
                binding.setIndex(position);
                binding.setVariable(4, entry.getTypeName());
                // The same parameter suffix is added to every cover URL in this file before
                // loading.
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(entry.getCover(), "?type=normal&wf=2"), binding.cover);
                // Each holder has one listener. It finds its entry from the clicked view, not from
                // captured state, so it stays correct when the holder is rebound.
                binding.getRoot().setOnClickListener(onClickListener);
            }


            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The root view's tag must hold the entry's position as an Integer. Any other
                    // type fails the cast, and a null tag fails unboxing.
                    int index = (int) view.getTag();
                    DiscoverResult.DiscoverEntry discoverEntry = (DiscoverResult.DiscoverEntry) adapter.getObjItem(index);

                    // Type codes 1 to 5 each open a list screen; any other code does nothing.
                    switch (discoverEntry.getType()) {
                        case 1:
                            startActivity(new Intent(getActivity(), ArticleListActivity.class));//文章
                            break;
                        case 2:
                            startActivity(new Intent(getActivity(), TopicListActivity.class));//论坛
                            break;
                        case 3:
                            startActivity(new Intent(getActivity(), VideoListActivity.class));//视频
                            break;
                        case 4:
                            startActivity(new Intent(getActivity(), YouhuiListActivity.class));//优惠
                            break;
                        case 5:
                            startActivity(new Intent(getActivity(), CustomCarListActivity.class));//定制
                            break;
                    }

                }
            };
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header exists only after the slider request succeeds; resuming before that skips
        // starting the slider.
        if (headerViewHolder != null) {
            headerViewHolder.imageSliderView.startSliding();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sliding stops whenever the fragment stops, and restarts in onResume.
        if (headerViewHolder != null) {
            headerViewHolder.imageSliderView.stopSliding();
        }
    }

    /**
     * Holds the image slider at the top of the list and turns a tapped slide into a detail screen.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        ImageSliderView imageSliderView;

        /**
         * Kept in the same order as the URLs passed to the slider, so a slide position indexes
         * straight into this list.
         */
        List<DiscoverResult.DiscoverSlider> sliders;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            imageSliderView = (ImageSliderView) itemView.findViewById(R.id.imgSlider);
        }

        /**
         * Must run before a slide can be tapped, because the click listener reads sliders.
         */
        public void onBindView(List<DiscoverResult.DiscoverSlider> sliders) {
            this.sliders = sliders;
            List<String> imgUrls = new ArrayList<String>();
            for (DiscoverResult.DiscoverSlider slider : sliders) {
                imgUrls.add(slider.getCover());
            }

            imageSliderView.init(imgUrls); //初始化数据
            imageSliderView.setImgClickListener(imgClickListener);//设置监听器
        }


        ImageSliderView.ImgClickListener imgClickListener = new ImageSliderView.ImgClickListener() {
            @Override
            public void onImgClick(int position) {
                // The position comes from the slider and is used unchecked. This relies on the
                // slider holding exactly the URLs built in onBindView, in the same order.
                DiscoverResult.DiscoverSlider slider = sliders.get(position);
                Intent intent = null;
                // Each type code picks a target screen and the extras that screen gets; codes not
                // listed here are ignored.
                switch (slider.getType()) {

                    case 40:// 询价详情id
                        intent = new Intent(getActivity(), CustomCarDetailActivity.class);
                        intent.putExtra("customCarId", slider.getId());
                        startActivity(intent);
                        break;
                    case 20:// 视频id
                    // All three video codes go to the same screen, which receives the code as
                    // videoType to tell them apart.
                    case 21:// 视频id
                    case 22:// 视频id
                        intent = new Intent(getActivity(), VideoActivity.class);
                        intent.putExtra("url", slider.getWap());
                        intent.putExtra("videoId", slider.getId());
                        intent.putExtra("videoType", slider.getType());
                        startActivity(intent);
                        break;
                    case 1:// 案例id
                        intent = new Intent(getActivity(), CaseActivity.class);
                        intent.putExtra("caseId", slider.getId());
                        startActivity(intent);
                        break;
                    case 10:// 文章id
                        intent = new Intent(getActivity(), ArticleActivity.class);
                        intent.putExtra("articleId", slider.getId());
                        startActivity(intent);
                        break;
                    case 30:// 论坛贴id
                        intent = new Intent(getActivity(), TopicActivity.class);
                        intent.putExtra("topicId", slider.getId());
                        startActivity(intent);
                        break;
                    case 100:// 网页
                        intent = new Intent(getActivity(), WebViewShareActivity.class);
                        intent.putExtra("url", slider.getWap());
                        startActivity(intent);
                        break;
                }
            }
        };
    }

    /**
     * Footer that combines a two-page ViewPager of shortcut fragments with a grid of up to four
     * forum topics in two rows.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {

        ViewPager viewpager;
        RoundedImageView iv_left_01;
        RoundedImageView iv_right_01;
        RoundedImageView iv_left_02;
        RoundedImageView iv_right_02;
        RelativeLayout rl_top;
        RelativeLayout rl_left_01;
        RelativeLayout rl_right_01;
        RelativeLayout rl_left_02;
        RelativeLayout rl_right_02;
        LinearLayout ll_botton;
        ImageView iv_center_01;
        ImageView iv_center_02;
        TextView tv_left_01;
        TextView tv_right_01;
        TextView tv_left_02;
        TextView tv_right_02;
        TextView click;
        TextView non_one;
        TextView non_two;
        TextView non_three;
        TextView non_four;


        /**
         * The topic list last bound. Items 0 and 1 fill the left and right cells of the first row,
         * and items 2 and 3 the left and right cells of the second.
         */
        List<TopicItemObj> sliders;

        public FootViewHolder(View itemView) {
            super(itemView);

            rl_top = (RelativeLayout) itemView.findViewById(R.id.rl_top);
            rl_left_01 = (RelativeLayout) itemView.findViewById(R.id.rl_left_01);
            rl_right_01 = (RelativeLayout) itemView.findViewById(R.id.rl_right_01);
            rl_left_02 = (RelativeLayout) itemView.findViewById(R.id.rl_left_02);
            rl_right_02 = (RelativeLayout) itemView.findViewById(R.id.rl_right_02);
            ll_botton = (LinearLayout) itemView.findViewById(R.id.ll_botton);
            viewpager = (ViewPager) itemView.findViewById(R.id.viewpager);
            iv_center_01 = (ImageView) itemView.findViewById(R.id.iv_center_01);
            iv_center_02 = (ImageView) itemView.findViewById(R.id.iv_center_02);
            iv_left_01 = (RoundedImageView) itemView.findViewById(R.id.iv_left_01);
            iv_right_01 = (RoundedImageView) itemView.findViewById(R.id.iv_right_01);
            iv_left_02 = (RoundedImageView) itemView.findViewById(R.id.iv_left_02);
            iv_right_02 = (RoundedImageView) itemView.findViewById(R.id.iv_right_02);
            tv_left_01 = (TextView) itemView.findViewById(R.id.tv_left_01);
            tv_right_01 = (TextView) itemView.findViewById(R.id.tv_right_01);
            tv_left_02 = (TextView) itemView.findViewById(R.id.tv_left_02);
            tv_right_02 = (TextView) itemView.findViewById(R.id.tv_right_02);
            click = (TextView) itemView.findViewById(R.id.click);
            non_one = (TextView) itemView.findViewById(R.id.non_one);
            non_two = (TextView) itemView.findViewById(R.id.non_two);
            non_three = (TextView) itemView.findViewById(R.id.non_three);
            non_four = (TextView) itemView.findViewById(R.id.non_four);

        }

        /**
         * Sets up the pager, sizes the four image cells, shows as many cells as there are topics,
         * fills them and wires the clicks. Each call adds another page listener.
         */
        public void onBindView(List<TopicItemObj> sliders) {
            // The pager adapter receives fragmentList, which initView filled with the left and
            // right fragments.
            viewpager.setAdapter(new FrgPagerAdapter(new FragmentManager(getChildFragmentManager()), fragmentList));

            this.sliders = sliders;

            // Each cell is half the screen width minus 10 px, with a 4:3 shape. Integer division
            // runs first, so a 1080 px screen gives width 530 and height 530/4*3 = 132*3 = 396.
            int width = (DeviceInfo.getScreenWidth(getActivity()) / 2) - (int) 10;
            int height = width / 4 * 3;
            iv_left_01.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) height));
            iv_right_01.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) height));
            iv_left_02.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) height));
            iv_right_02.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) height));

            // With no topics, the whole bottom grid is hidden.
            if (ListUtils.isEmpty(sliders)) {
                ll_botton.setVisibility(View.GONE);
            } else {
                ll_botton.setVisibility(View.VISIBLE);
                // INVISIBLE keeps a cell's space, so with 3 topics or 1 topic the single cell in a
                // row stays half-width, while GONE drops an unused second row. Sizes above 4 go to
                // default and leave visibility as the layout or an earlier bind set it.
                switch (sliders.size()) {
                    case 4:
                        rl_left_01.setVisibility(View.VISIBLE);
                        rl_right_01.setVisibility(View.VISIBLE);
                        rl_left_02.setVisibility(View.VISIBLE);
                        rl_right_02.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        rl_left_01.setVisibility(View.VISIBLE);
                        rl_right_01.setVisibility(View.VISIBLE);
                        rl_left_02.setVisibility(View.VISIBLE);
                        rl_right_02.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        rl_left_01.setVisibility(View.VISIBLE);
                        rl_right_01.setVisibility(View.VISIBLE);
                        rl_left_02.setVisibility(View.GONE);
                        rl_right_02.setVisibility(View.GONE);
                        break;
                    case 1:
                        rl_left_01.setVisibility(View.VISIBLE);
                        rl_right_01.setVisibility(View.INVISIBLE);
                        rl_left_02.setVisibility(View.GONE);
                        rl_right_02.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            // Each topic fills its cell with cover, text and comment count. Its id is stored as
            // the image's tag for the click listener.
            for (int i = 0; i < sliders.size(); i++) {
                switch (i) {
                    case 0:
                        ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(sliders.get(i).getCover(), "?type=normal&wf=2"), iv_left_01);
                        iv_left_01.setTag(sliders.get(i).getId());
                        tv_left_01.setText(sliders.get(i).getContent());
                        non_one.setText(Integer.toString(sliders.get(i).getComment_num()));
                        break;
                    case 1:
                        ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(sliders.get(i).getCover(), "?type=normal&wf=2"), iv_right_01);
                        iv_right_01.setTag(sliders.get(i).getId());
                        tv_right_01.setText(sliders.get(i).getContent());
                        non_two.setText(Integer.toString(sliders.get(i).getComment_num()));
                        break;
                    case 2:
                        ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(sliders.get(i).getCover(), "?type=normal&wf=2"), iv_left_02);
                        iv_left_02.setTag(sliders.get(i).getId());
                        tv_left_02.setText(sliders.get(i).getContent());
                        non_three.setText(Integer.toString(sliders.get(i).getComment_num()));
                        break;
                    case 3:
                        ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(sliders.get(i).getCover(), "?type=normal&wf=2"), iv_right_02);
                        iv_right_02.setTag(sliders.get(i).getId());
                        tv_right_02.setText(sliders.get(i).getContent());
                        non_four.setText(Integer.toString(sliders.get(i).getComment_num()));
                        break;
                    // Topics past the fourth all write into the last cell, so the last one wins.
                    // With 6 topics, items 3, 4 and 5 each overwrite it, and item 5 is what shows.
                    default:
                        ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(sliders.get(i).getCover(), "?type=normal&wf=2"), iv_right_02);
                        iv_right_02.setTag(sliders.get(i).getId());
                        tv_right_02.setText(sliders.get(i).getContent());
                        non_four.setText(Integer.toString(sliders.get(i).getComment_num()));
                        break;
                }
            }
            // Only page selection matters here. The two indicator images swap between blue and
            // gray to mark page 0 or page 1; any other page index changes nothing.
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    switch (arg0) {
                        case 0:
                            iv_center_01.setImageDrawable(getResources().getDrawable(R.mipmap.bluecenter));
                            iv_center_02.setImageDrawable(getResources().getDrawable(R.mipmap.graycenter));
                            break;
                        case 1:
                            iv_center_01.setImageDrawable(getResources().getDrawable(R.mipmap.graycenter));
                            iv_center_02.setImageDrawable(getResources().getDrawable(R.mipmap.bluecenter));
                            break;

                    }
                }
            });

            iv_left_01.setOnClickListener(onClickListener);
            iv_right_01.setOnClickListener(onClickListener);
            iv_left_02.setOnClickListener(onClickListener);
            iv_right_02.setOnClickListener(onClickListener);
            // The same listener serves the four images and the list link, and tells them apart by
            // view id.
            click.setOnClickListener(onClickListener);
        }


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any view other than the link counts as a topic image, whose tag must hold the
                // Integer topic id set in onBindView.
                switch (view.getId()) {
                    case R.id.click:// 论坛列表
                        Intent intent0 = new Intent(getActivity(), TopicListActivity.class);
                        startActivity(intent0);
                        break;
                    //点击具体的帖子
                    default:
                        Intent intent = new Intent(getActivity(), TopicActivity.class);
                        intent.putExtra("topicId", (int) view.getTag());
                        startActivity(intent);
                        break;

                }
            }
        };
    }

    /**
     * 点击重试按钮
     */
    @Override
    protected void onNetworkErrorClicked() {

        // Retry repeats both requests, not only the one that failed.
        request();
    }
}
