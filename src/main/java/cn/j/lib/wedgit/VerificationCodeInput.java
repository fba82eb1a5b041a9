/*
 * Lays out a row of EditText boxes that together hold one verification code and reports the joined
 * text to a single listener. initViews builds the boxes and wires them to a shared text watcher
 * and key listener. After each edit, focus moves to the first empty box and checkAndCommit
 * concatenates the box contents for the listener. A delete key moves focus back to the last box
 * holding exactly one character. onMeasure and onLayout place the boxes side by side, one child's
 * width plus the horizontal padding apart.
 */
package cn.j.lib.wedgit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.j.lib.JcnApplication;
import cn.j.lib.R;
import cn.j.lib.utils.NativeViewPlugin;

import java.lang.reflect.Field;

public class VerificationCodeInput extends ViewGroup {

    private static final String TAG = "VerificationCodeInput";

    /**
     * 文字类型
     */
    private static final String TYPE_NUMBER = "number";
    private static final String TYPE_TEXT = "text";
    private static final String TYPE_PASSWORD = "password";
    private static final String TYPE_PHONE = "phone";


    /**
     * Text size in pixels for each box; in the programmatic constructor it replaces this default
     * with the caller's value.
     */
    private double fontSize = 60;
    /**
     * Number of EditText boxes; initViews and checkAndCommit both loop up to this count.
     */
    private int box = 1;
    private int boxWidth = 120;
    private int boxHeight = 120;
    private int childHPadding = 50;
    private int childVPadding = 0;
    /**
     * Chooses the input mode in initViews; a value matching none of the four constants leaves the
     * EditText default.
     */
    private String inputType = TYPE_NUMBER;
    private Drawable boxBgFocus = null;
    private Drawable boxBgNormal = null;
    private CodeListener listener;

    /**
     * Only h and fontSize from the caller are used: each box is half the plugin group's width, so
     * a 1080-pixel group gives 540-pixel boxes. The views are built at once.
     */
    public VerificationCodeInput(Context context, int w, int h, double fontSize) {
        super(context);
        this.boxWidth = NativeViewPlugin.group.getWidth() / 2;
        this.boxHeight = h;
        this.fontSize = fontSize;
        initViews();
    }

    /**
     * Reads box count, padding, backgrounds, input type and box size from XML attributes, and
     * keeps the field defaults when the size attributes are absent. It does not call initViews, so
     * no boxes are created here.
     */
    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInput);
        box = ta.getInt(R.styleable.VerificationCodeInput_box, 1);
        childHPadding = (int) ta.getDimension(R.styleable.VerificationCodeInput_child_h_padding, 0);
        childVPadding = (int) ta.getDimension(R.styleable.VerificationCodeInput_child_v_padding, 0);
        boxBgFocus = ta.getDrawable(R.styleable.VerificationCodeInput_box_bg_focus);
        boxBgNormal = ta.getDrawable(R.styleable.VerificationCodeInput_box_bg_normal);
        inputType = ta.getString(R.styleable.VerificationCodeInput_inputType);

        boxWidth = (int) ta.getDimension(R.styleable.VerificationCodeInput_child_width, this.boxWidth);
        boxHeight = (int) ta.getDimension(R.styleable.VerificationCodeInput_child_height, this.boxHeight);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void initViews() {
        TextWatcher tw = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus only moves forward when this box is non-empty; the listener is still told
                // about clearing edits.
                if (s.length() != 0) {
                    focus();
                }
                checkAndCommit();
            }
        };
        View.OnKeyListener keyListener = new View.OnKeyListener() {
            @Override
            public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets the EditText still handle the key, so the delete both
                // changes focus and removes a character.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    backFocus();
                }
                return false;
            }
        };


        //设置文字View
        for (int i = 0; i < box; i++) {
            EditText v = new EditText(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(boxWidth, boxHeight);

            // Each box gets the same padding on both sides, which onMeasure counts once per gap
            // plus once at the end.
            lp.topMargin = lp.bottomMargin = childVPadding;
            lp.rightMargin = lp.leftMargin = childHPadding;
            lp.gravity = Gravity.BOTTOM;

            v.setOnKeyListener(keyListener);
            setBg(v, false);
            v.setTextColor(Color.BLACK);

            v.setLayoutParams(lp);
            v.setBackgroundResource(R.color.transparent);
            v.setGravity(Gravity.START);

            // COMPLEX_UNIT_PX makes fontSize raw pixels, unscaled by density or the user's font
            // setting.
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) fontSize);

            // Each box holds up to four characters, so with the default single box the whole code
            // fits in one field.
            InputFilter[] filters = {new InputFilter.LengthFilter(4)};
            v.setFilters(filters);

            if (TYPE_NUMBER.equals(inputType))
                v.setInputType(InputType.TYPE_CLASS_NUMBER);
            else if (TYPE_PASSWORD.equals(inputType))
                v.setTransformationMethod(PasswordTransformationMethod.getInstance());
            else if (TYPE_TEXT.equals(inputType))
                v.setInputType(InputType.TYPE_CLASS_TEXT);
            else if (TYPE_PHONE.equals(inputType))
                v.setInputType(InputType.TYPE_CLASS_PHONE);

            // Ids equal the box index, starting at 0.
            v.setId(i);
            v.setEms(1);
            v.addTextChangedListener(tw);

            // The cursor drawable is swapped through reflection on a private field; if the field
            // is absent, the exception is dropped and the default cursor stays.
            try {
                //设置光标颜色为透明
                Field f = EditText.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(v, R.color.transparent);
            } catch (Exception e) {
            }

            v.setTextColor(getResources().getColor(R.color.black));
            v.setHintTextColor(getResources().getColor(R.color.emui_color_gray_7));

            // Only the first box takes focus and raises the keyboard, 500 ms after creation.
            if (i == 0) {
                v.postDelayed(() -> {
                    v.requestFocus();
                    showKeyboard(v);
                }, 500);
            }

            addView(v, i);

        }
    }

    private void showKeyboard(EditText v)
    {
            InputMethodManager inputManager = (InputMethodManager) JcnApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            NativeViewPlugin.activity.getWindow().getDecorView();
            // SHOW_FORCED asks the input method to show even though the request is not tied to a
            // user tap.
            inputManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }
    /**
     * Scans from the last box back and focuses the first one found with exactly one character,
     * placing the cursor after it; boxes holding two to four characters are skipped.
     */
    private void backFocus() {
        int count = getChildCount();
        EditText edt;
        for (int i = count - 1; i >= 0; i--) {
            edt = (EditText) getChildAt(i);
            if (edt.getText().length() == 1) {
                edt.requestFocus();
                edt.setSelection(1);
                break;
            }
        }
    }

    /**
     * Focuses the leftmost empty box; if every box has text, focus stays where it is.
     */
    private void focus() {
        int count = getChildCount();
        EditText edt;
        for (int i = 0; i < count; i++) {
            edt = (EditText) getChildAt(i);
            if (edt.getText().length() < 1) {
                edt.requestFocus();
                break;
            }
        }
    }

    private void setBg(EditText et, boolean focus) {
        if (boxBgNormal != null && !focus) {
            et.setBackground(boxBgNormal);
        } else if (boxBgFocus != null && focus) {
            et.setBackground(boxBgFocus);
        }
    }

    /**
     * Joins box contents from left to right and stops at the first empty box, so with boxes "1",
     * "", "3" the listener gets "1".
     */
    private void checkAndCommit() {
        StringBuilder sb = new StringBuilder();
        EditText edt;
        String content;
        for (int i = 0; i < box; i++) {
            edt = (EditText) getChildAt(i);
            content = edt.getText().toString();
            if (content.length() == 0) {
                break;
            } else {
                sb.append(content);
            }
        }
        // Without a listener the joined text is built and then discarded.
        if (listener != null) {
            listener.onTextChange(sb.toString());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            childAt.setEnabled(enabled);
        }
    }

    public void setOnTextChangeListener(CodeListener listener) {
        this.listener = listener;
    }

    public interface CodeListener {
        void onTextChange(String content);
    }

    /**
     * Children declared in XML get LinearLayout params, so their margins and gravity parse the
     * same way as in initViews.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * The size comes from the first child alone, which assumes every box has the same measured
     * size. With no children only the default size from super remains.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
        }
        if (childCount > 0) {
            View childAt = getChildAt(0);
            int width = childAt.getMeasuredWidth();
            int height = childAt.getMeasuredHeight();
            int selfHeight = height + 2 * childVPadding;
            // For one 540-pixel box with 50-pixel padding: (540 + 50) × 1 + 50 = 640 pixels wide.
            int selfWidth = (width + childHPadding) * box + childHPadding;
            setMeasuredDimension(
                    resolveSize(selfWidth, widthMeasureSpec),
                    resolveSize(selfHeight, heightMeasureSpec));
        }

    }

    /**
     * Every layout pass makes each child visible again and stacks the boxes at the top padding.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Box i starts at (width + padding) × i, so with 540-pixel boxes and 50-pixel padding
            // the second box starts at 590 and the first at 0.
            int cl = (cw + childHPadding) * i;
            int ct = childVPadding;
            child.layout(cl, ct, cl + cw, ct + ch);
        }
    }
}
