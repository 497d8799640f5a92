/*
 * Search box made of an autocomplete text field and a clear button, inflated into this
 * RelativeLayout. The constructor reads the icon drawables and spacing from the SearchView styled
 * attributes. A text watcher keeps the clear button visible only while there is text. Pressing the
 * button empties the field, drops focus and hides the keyboard; getText returns the current query.
 */
package com.torteren.velvivio.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torteren.velvivio.R;

public class SearchView extends RelativeLayout {
    private AutoCompleteTextView mSearchText;
    private ImageView mClearText;

    public SearchView(Context context) {
        this(context, null); //this作用就是调用本类中其他构造方法
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0); //this作用就是调用本类中其他构造方法
    }

    public SearchView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read below by raw index into this styled array, so those indices must
        // match the attribute order of the SearchView declaration.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchView);
        LayoutInflater.from(context).inflate(R.layout.widget_search_view, this, true);
        mSearchText = (AutoCompleteTextView)findViewById(R.id.search_text);
        mClearText = (ImageView) findViewById(R.id.clear_text);

        Drawable search = mTypedArray.getDrawable(11);
        mSearchText.setCompoundDrawablesWithIntrinsicBounds(search, null, null, null);
        // getDimension returns pixels as a float, defaulting to 0 when the attribute is absent;
        // the cast truncates toward zero.
        int textPadding = (int)mTypedArray.getDimension(18, 0);
        mSearchText.setCompoundDrawablePadding(textPadding);

        mClearText.setImageDrawable(mTypedArray.getDrawable(4));
        float clearPadding = mTypedArray.getDimension(19, 0);
        ((ViewGroup.MarginLayoutParams)mClearText.getLayoutParams()).leftMargin = (int)clearPadding;

        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including programmatic setText, so clearing the text also
                // hides the button.
                mClearText.setVisibility(s.length() == 0? GONE : VISIBLE);
            }
        });

        mClearText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher above, which hides this button.
                mSearchText.setText("");
                mSearchText.clearFocus();
                closeInputMethod();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Text may have been set before the view was attached, so the button is synced with it
        // here.
        mClearText.setVisibility(mSearchText.getText().length() == 0? GONE : VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether any view is currently served by the input
        // method; only then is the keyboard hidden, through this view's window token.
        boolean isOpen=imm.isActive();
        if(isOpen)
            imm.hideSoftInputFromWindow(this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public String getText() {
        return mSearchText.getText().toString();
    }
}
