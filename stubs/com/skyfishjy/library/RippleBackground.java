// Stand-in for the skyfishjy ripple layout: a RelativeLayout whose a() starts a circle growing behind its
// children, over and over.
package com.skyfishjy.library;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

public class RippleBackground extends RelativeLayout {
    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(0x551E88E5);
        View ripple = new View(getContext());
        ripple.setBackground(circle);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(ripple, 0, params);
        Animation animation = new ScaleAnimation(0.1f, 1f, 0.1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        ripple.startAnimation(animation);
    }
}
