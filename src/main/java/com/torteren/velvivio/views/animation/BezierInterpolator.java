/*
 * Maps animation progress through a single Bezier curve whose control values are the fixed
 * bezierValues array. getInterpolation passes the input to Bezier.compute, which sums Bernstein
 * terms built from the binomial and factorial helpers.
 */
package com.torteren.velvivio.views.animation;

import android.view.animation.Interpolator;

public class BezierInterpolator implements Interpolator {
    /**
     * Ten values give a degree-9 curve; since a Bezier curve equals its first and last control
     * value at 0 and 1, the output starts at 0 and ends at 1.
     */
    float[] bezierValues = {0.0F, -0.032051284F, 0.30769232F, 0.39102563F, 0.5448718F, 0.75F, 0.9230769F, 0.98717946F, 1.0064102F, 1.0F};
    @Override
    public float getInterpolation(float input) {
        return Bezier.compute(input, bezierValues);
    }


    /***
     * 贝塞尔计算
     */
    static class Bezier{
        /**
         * fx : 贝塞尔曲线 当前取值
         * 取值都为 0~1
         */
        public static float compute(double fx,float...values) {
            // Degree is one less than the number of values; with an empty array n is -1, the loop
            // adds nothing and 0 is returned.
            int n = values.length-1;
            float px = 0;
            for (int i = 0; i< n+1; i++){
                px += getBezierItem(values[i],fx,n,i);
            }
            return px;
        }

        /***
         * 获取贝塞尔曲线展开
         * @param fx
         * @param px
         * @return
         */
        public static double compute(double fx,double... px) {
            double value = 0;
            int n = px.length -1;
            for (int i = 0;i<n+1;i++){
                value+=getBezierItem(px[i],fx,n,i);
            }
            return value;
        }

        /**
         * 获取Bezier单项
         * @param px
         * @param fx
         * @param n
         * @param i
         * @return
         */
        private static double getBezierItem(double px,double fx,int n,int i) {
            // Bernstein term C(n,i) * (1-t)^(n-i) * t^i weighted by one control value; at t = 0
            // only the i = 0 term is nonzero.
            return combination(n, i) * px * Math.pow(1 - fx, n - i) * Math.pow(fx, i);
        }

        /***
         * 获取组合数
         * @param n
         * @param m
         * @return
         */
        private static int combination(int n, int m) {
            int a = m;
            int b = n - m;
            // Computed as n!/(m!(n-m)!) in int; for degree 9, 9! = 362880 fits, e.g. C(9,2) =
            // 362880 / (2 * 5040) = 36.
            return factorial(n) / (factorial(a) * factorial(b));
        }

        /***
         * 阶乘
         * @param n
         * @return
         */
        private static int factorial(int n) {
            if (n <= 1) {
                return 1;
            } else {
                int result = 1;
                for (int i = n; i > 1; i--) {
                    result *= i;
                }
                return result;
            }
        }
    }
}
