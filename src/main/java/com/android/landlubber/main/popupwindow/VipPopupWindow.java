/*
 * Shows the vip_dialog layout as a wrap-content popup. The fade animation on vip_tips_layout
 * starts while the popup is being built. When that animation ends, the popup dismisses itself, so
 * it stays on screen only as long as the animation lasts.
 */
package com.android.landlubber.main.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.android.landlubber.R;

/**
 * @ClassName: VipPopupWindow
 */
@SuppressLint("ViewConstructor")
public class VipPopupWindow extends PopupWindow {
    private Context context;
    private RelativeLayout layout;
    private View mDataView;

    public VipPopupWindow(Context context) {
        super(context);
        // The context is kept because showAnimIn needs it to load the animation resource.
        this.context = context;
        mDataView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.vip_dialog, null);
        layout = (RelativeLayout) mDataView.findViewById(R.id.vip_tips_layout);
        // This call must come after context and layout are assigned, since showAnimIn reads both
        // fields.
        showAnimIn();
        setContentView(mDataView);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);// 获取焦点
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Loads a new Animation object on each call and starts it on the tips layout. The listener is
     * attached right after the start. That works because the animation advances during later
     * frames, so its end callback fires after the listener is in place.
     */
    public void showAnimIn() {
        Animation showAnimation = AnimationUtils.loadAnimation(context, R.anim.layou_aphla);
        layout.startAnimation(showAnimation);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending the animation closes the popup. Calling showAnimIn again restarts the
                // animation and the countdown to closing.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
