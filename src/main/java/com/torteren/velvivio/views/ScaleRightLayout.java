/*
 * Slides and shrinks a frame layout to the right in response to drags that its parent feeds
 * through shouldDispatch, then animates it either fully right or back to its normal place on
 * release. The currentState field (normal, dragging, animating, right) decides which moves are
 * taken and whether children see touches. currentTransX holds the target translation that every
 * animation starts from. Each move goes through transform, which runs a translation-plus-scale
 * animator set and reports progress to the optional TransfromListener. A click while fully right
 * sends the layout back left.
 */
package com.torteren.velvivio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.torteren.velvivio.config.GlobalConfig;
import com.torteren.velvivio.views.animation.BezierInterpolator;

public class ScaleRightLayout extends FrameLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_ANIMATING = 2;
    public static final int STATE_RIGHT = 3;

    /**
     * Fraction of the view width used as the farthest translation; with a width of 1000 px,
     * getMaxTransX gives 550 px. Being a public static field, changing it affects every instance.
     */
    public static float CONTAINER_TRANLATION_X_FACTOR = 0.55f;

    /**
     * Holds one of the four STATE_ constants; it starts at STATE_NORMAL (0) because int fields
     * default to zero.
     */
    int currentState;
    boolean isVisiableInWindow = true;
    public ScaleRightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In every non-normal state onInterceptTouchEvent keeps touches for the layout itself, so
        // a tap on the shifted, shrunken layout lands here and sends it back to normal.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurrentState() == STATE_RIGHT) {
                    transformLeft();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //外层DispatchIntercept或动画中，拦截手势.
        if (getCurrentState() != STATE_NORMAL) return true;
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * True once this gesture has moved the layout; while set, shouldDispatch returns false so the
     * caller keeps the events from children. Cleared on ACTION_DOWN and once the release branch
     * has run.
     */
    private boolean isOuterDispatchIntercept = false;
    /**
     * Must be fed every event of a gesture, starting with ACTION_DOWN, since lastX is set there;
     * the velocity tracker is recycled on UP or CANCEL and obtained again on the next call. The
     * return value tells the caller whether to pass the event on to children.
     */
    public boolean shouldDispatch(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                isOuterDispatchIntercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // lastX is updated before any early return, so every deltaX is the distance since
                // the previous move, even when that move was ignored.
                float deltaX = x - lastX;
                lastX = x;
                //移动距离太小,不分发
                if (Math.abs(deltaX) <= minMoveDeltaX) {
                    return !isOuterDispatchIntercept;
                }
                // The horizontal check only runs from the normal state; after the first accepted
                // move transform leaves the state at animating, so later moves in the same gesture
                // go straight to translation.
                if (getCurrentState() == STATE_NORMAL) {
                    //判断是否是水平滑动
                    if (!isHorizonScroll(mVelocityTracker)) {
                        //此处return,因为我们不知道是否是水平滑动
                        return !isOuterDispatchIntercept;
                    } else {
                        if (transfromListener != null)  transfromListener.onBeginDragging();
                    }
                }else if (getCurrentState() == STATE_RIGHT) {
                    //展开后向右的滑动不分发
                    if (deltaX > 0) return !isOuterDispatchIntercept;
                }
                // Example with width 1000 px (max 550): at currentTransX 200 and deltaX 75,
                // willTransX is 275 and willScale is 1 - 0.5 * (1 - MAIN_CONTAINER_SCALE_SIZE),
                // halfway between full size and the configured scale.
                float willTransX = currentTransX + deltaX;
                //X=0是动画结束，scale=1;X=maxX是动画结束scale=scaleSize;
                float willScale = 1 - willTransX / getMaxTransX() * (1-GlobalConfig.MAIN_CONTAINER_SCALE_SIZE);
                if (willTransX > getMaxTransX()) {
                    //长度超出，往左拉不分发,往右左不分发，此处仅右拉
                    if (getCurrentState() == STATE_RIGHT) {
                        return !isOuterDispatchIntercept;
                    }
                    willTransX = getMaxTransX();
                }
                // Below zero: from the normal state the move is ignored and not taken; from any
                // other state the layout is pinned at zero and the gesture is still taken.
                if (willTransX < getMinTransX()) {//处于最左状态，不分发
                    if (getCurrentState() != STATE_NORMAL) {
                        willTransX = getMinTransX();
                        setCurrentState(STATE_DRAGGING);
                        // Duration 0 makes the animator jump to the finger position on each move.
                        transform(willTransX, willScale, 0);
                        isOuterDispatchIntercept = true;
                    }
                } else {
                    setCurrentState(STATE_DRAGGING);
                    transform(willTransX, willScale, 0);
                    isOuterDispatchIntercept = true;

                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //速度判断
                mVelocityTracker.computeCurrentVelocity(1000);
                // Velocity in pixels per second because of the 1000 ms unit above; it must be read
                // before the tracker is recycled.
                int xV = (int) mVelocityTracker.getXVelocity();
                boolean isXFlippingLeft = xV < -flippingLeftVx;
                boolean isXFlippingRight = xV > flippingRightVx;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // Only a gesture that actually moved the layout gets a settle animation; a plain
                // tap falls through and returns true.
                if (isOuterDispatchIntercept) {
                    // Rewriting the caller's event to CANCEL, then returning true at the end,
                    // passes a cancel to children that saw the earlier events instead of a lift.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    //拖动或动画中，进行抬起动画
                    if (getCurrentState() == STATE_DRAGGING || getCurrentState() == STATE_ANIMATING ) {
                        // Goes right when past half the maximum (275 of 550 px) or flung right
                        // faster than 500 px/s, unless flung left faster than 500 px/s, which
                        // sends it back.
                        if ((currentTransX > getMaxTransX() / 2 || isXFlippingRight) && !isXFlippingLeft) {
                            transformRight(xV);
                        } else {
                            transformLeft(xV);
                        }
                    }
                    isOuterDispatchIntercept = false;
                }
                break;
        }
        return !isOuterDispatchIntercept;
    }

    public int getCurrentState() {
        return currentState;
    }
    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public void transformRight() {
        transformRight(0);
    }

    public void transformRight(int vX) {
        float maxTrans = getMaxTransX();
        float willTransX = maxTrans;
        //根据当前到右边的距离计算动画时长。
        int willDuration = (int) (defaultDuration * (willTransX-currentTransX) / maxTrans);
        if (willDuration < minDuration) {
            willDuration = minDuration;
        }
        if (transfromListener != null) {
            transfromListener.onTransformRight(willDuration, vX);
        }
        transform(willTransX, GlobalConfig.MAIN_CONTAINER_SCALE_SIZE, willDuration, vX);
        // Set after transform, which itself sets the animating state, so the stored state is right
        // while the animation is still running.
        setCurrentState(STATE_RIGHT);
    }


    public void transformLeft() {
        transformLeft(0);
    }

    public void transformLeft(int vX) {
        float willTransX = getMinTransX();
        // Duration scales with the distance back to zero: from 275 of 550 it is 100 ms, from 20 it
        // is 7 ms and is raised to 50.
        int willDuration = (int) (defaultDuration * currentTransX / getMaxTransX());
        if (willDuration < minDuration) {
            willDuration = minDuration;
        }
        if (transfromListener != null) {
            transfromListener.onReturnNormal(willDuration, vX);
        }
        transform(willTransX, 1, willDuration, vX);
        setCurrentState(STATE_NORMAL);
    }

    private void transform(float willTransX, float scale) {
        transform(willTransX, scale, defaultDuration);
    }

    private void transform(float willTransX, float scale, int duration) {
        transform(willTransX, scale, duration, 0);
    }

    /**
     * @param willTransX 后续将要的X平移
     */
    private void transform(float willTransX, float scale, int duration, int vX) {
        //x小于0时,不移动.
        if (0 > currentTransX + willTransX) {
            willTransX = 0 - currentTransX;
        }

        //scale不能大于1,小于0也不变
        if (scale > 1) {
            scale = 1;
        }

        setCurrentState(STATE_ANIMATING);
        // Reports the starting position as a fraction of the maximum (0 at rest, 1 fully right),
        // before currentTransX is moved to the target.
        if (transfromListener != null) transfromListener.onTransform(currentTransX / getMaxTransX(), duration, vX);
        // Translation runs from the stored currentTransX, while the two scale animators start from
        // whatever scale the view has at that moment.
        ObjectAnimator xAni = ObjectAnimator.ofFloat(this, "translationX", currentTransX, willTransX);
        ObjectAnimator xScaleAni = ObjectAnimator.ofFloat(this, "scaleX", scale);
        ObjectAnimator yScaleAni = ObjectAnimator.ofFloat(this, "scaleY", scale);
        AnimatorSet set = new AnimatorSet();
        set.play(xAni);
        set.play(xAni).with(xScaleAni);
        set.play(xAni).with(yScaleAni);
        // Moves with velocity 0, including every drag step and the no-argument transforms, use the
        // Bezier curve; release moves carrying a fling velocity use a decelerating curve.
        if (vX == 0) {
            set.setInterpolator(bezierInterpolator);
        } else {
            set.setInterpolator(decelerateInterpolator);
        }
        set.setDuration(duration);
        clearAnimation();
        set.start();
        // currentTransX takes the target as soon as the animation starts, so any later drag or
        // settle computes from the end position, not the one on screen.
        currentTransX = willTransX;
    }


    /**
     * X of the previous event in shouldDispatch, used to turn absolute positions into per-event
     * deltas.
     */
    float lastX;

    /** 平移和缩放过渡动画时长*/
    int defaultDuration = 200;
    /**
     * Floor for settle durations, so very short remaining distances still take 50 ms.
     */
    int minDuration = 50;

    /** 最小移动距离px*/
    float minMoveDeltaX = 0.1f;
    /** 向右fling最小的速度*/
    float toRightVx = 2500;
    /** 向左fling最小的速度*/
    float flippingLeftVx = 500;
    /** 向右右fling最小的速度*/
    float flippingRightVx = 500;


    /**
     * 当前x方向偏移量
     */
    float currentTransX = 0;

    private VelocityTracker mVelocityTracker;

    public interface TransfromListener {
        void onTransform(float percent, int duration, int velocityX);
        void onBeginDragging();
        void onTransformRight(int duration, int velocityX);
        void onReturnNormal(int duration, int velocityX);
    }

    /**
     * Recomputed on each call from the current width, so it follows size changes.
     */
    public float getMaxTransX() {
        return this.getWidth() * CONTAINER_TRANLATION_X_FACTOR;
    }
    private float getMinTransX() {
        return 0;
    }

    /**
     * A move counts as horizontal only when the rightward velocity reaches toRightVx (2500 px/s)
     * and horizontal speed is more than 1.5 times vertical speed; leftward or slow moves fail
     * here, so from the normal state only a fast rightward swipe starts a drag.
     */
    private boolean isHorizonScroll(VelocityTracker velocityTracker) {
        velocityTracker.computeCurrentVelocity(1000);
        float xV = velocityTracker.getXVelocity();
        //向右速度足够快，且x比y方向速度快
        if (xV < toRightVx) {
            return false;
        }
        return Math.abs(velocityTracker.getXVelocity()) / Math.abs(velocityTracker.getYVelocity()) > 1.5;
    }


    /**
     * Optional; each call site checks it for null.
     */
    TransfromListener transfromListener;

    BezierInterpolator bezierInterpolator = new BezierInterpolator();
    DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public boolean isVisiableInWindow() {
        return isVisiableInWindow;
    }

    public void setVisiableInWindow(boolean visiableInWindow) {
        isVisiableInWindow = visiableInWindow;
    }


    public void setTransfromListener(TransfromListener transfromListener) {
        this.transfromListener = transfromListener;
    }
}
