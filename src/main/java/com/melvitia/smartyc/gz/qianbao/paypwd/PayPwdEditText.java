/*
 * Lays a transparent, cursorless EditText over a horizontal row of TextView cells; the user types
 * into the EditText while each cell shows a dot for one entered digit. initStyle must run before
 * use: it builds the cells and caps input at their count. Until then textViews is empty, so no
 * dots show and the finish listener never fires. Every text change runs the watcher, which redraws
 * all cells from the current length and passes the whole string on when that length equals the
 * cell count.
 */
package com.melvitia.smartyc.gz.qianbao.paypwd;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 支付密码输入框：一个看不见的输入框叠在一排格子上，每个格子显示一个圆点；
 * 输满 initStyle 给定的位数后回调 OnTextFinishListener。
 */
public class PayPwdEditText extends RelativeLayout {

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    private final EditText editText;
    private final LinearLayout cells;
    /**
     * Empty until initStyle, so the watcher's loop and finish check do nothing before the cells
     * exist.
     */
    private TextView[] textViews = new TextView[0];
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        cells = new LinearLayout(context);
        cells.setOrientation(LinearLayout.HORIZONTAL);
        // Added before editText, so editText lies on top and receives the touches over the cells.
        addView(cells, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setCursorVisible(false);
        // Transparent text with no background keeps the typed digits invisible; only the dots in
        // the cells show them.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with 6 cells and 2 digits typed, cells 0 and 1 show a dot and cells 2
                // to 5 are cleared, so deleting a digit also removes its dot.
                for (int i = 0; i < textViews.length; i++) {
                    textViews[i].setText(i < s.length() ? "●" : "");
                }
                // Fires once, when the last cell is filled.
                if (textViews.length > 0 && s.length() == textViews.length && onTextFinishListener != null) {
                    // Each time the length comes back to the cell count, for example after
                    // deleting and retyping the last digit, the listener is called again with the
                    // whole text.
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * @param bgDrawable     background of the row of cells
     * @param pwdLength      number of cells
     * @param splitLineWidth width in dp of the line between two cells
     * @param splitLineColor colour of that line, e.g. "#999999"
     * @param pwdColor       colour of the dots
     * @param pwdSize        size in sp of the dots
     */
    public void initStyle(int bgDrawable, int pwdLength, float splitLineWidth, String splitLineColor, String pwdColor, int pwdSize) {
        // Removes the old cells and lines, so a second initStyle rebuilds the row instead of
        // adding to it.
        cells.removeAllViews();
        cells.setBackgroundResource(bgDrawable);
        // The LengthFilter caps typing at pwdLength so the text never outgrows the cells;
        // setFilters replaces any earlier filters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        textViews = new TextView[pwdLength];
        // Converted from dp to pixels and truncated, with a floor of one pixel: at density 2, 0.5
        // dp gives 1 px, and 0.3 dp gives 0.6, truncated to 0 and raised to 1.
        int lineWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitLineWidth, getResources().getDisplayMetrics()));
        for (int i = 0; i < pwdLength; i++) {
            // A line goes before every cell but the first, so n cells get n − 1 lines.
            if (i > 0) {
                View line = new View(getContext());
                // parseColor throws IllegalArgumentException for a string it cannot read, here and
                // for pwdColor below.
                line.setBackgroundColor(Color.parseColor(splitLineColor));
                cells.addView(line, new LinearLayout.LayoutParams(lineWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor(pwdColor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdSize);
            // Zero width with weight 1 shares the width left after the lines equally among the
            // cells.
            cells.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            textViews[i] = textView;
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Focuses the input and opens the system keyboard for it.
     */
    public void setFocus() {
        // Focus is turned on again before it is requested, so the call works even if a caller had
        // made the field unfocusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it; with no input service
            // nothing is shown.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
