/*
 * Makes a view follow the finger by re-laying it out on move events, optionally only after the
 * pointer has been down for a given number of milliseconds. Both drag overloads install the same
 * listener, whose down event records the point and time that later move events compare against.
 */
package com.lannelix.moeet.Utils;

import android.view.MotionEvent;
import android.view.View;

// 给一个View设置拖动功能的工具类
    public class DragViewUtil {
        //默认设置无延迟
        public static void drag(View view){
            drag(view,0);
        }
        //设置长按后才能拖动的时间    delay
        public static void drag(View view,long delay){
            view.setOnTouchListener(new TouchListener(delay));
        }

        private static class TouchListener implements View.OnTouchListener{
            private float downX,downY;
            private long downTime;
            private long delay;

            private TouchListener(){

            }
            private TouchListener(long delay){
                this.delay= delay;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:{
                        long currentTime = System.currentTimeMillis();
                        // With delay 500, a move 300 ms after the down event is ignored and one at
                        // 600 ms drags; delay 0 drags at once.
                        if(currentTime-downTime<delay){
                            break;
                        }
                        // getX and getY are relative to the view, so downX need not be updated:
                        // down at x 10 and a move to 15 give moveX 5, and after the shift the
                        // finger reads 10 again.
                        float moveX = event.getX() - downX;
                        float moveY = event.getY() - downY;

                        // The view moves only when the pointer has moved on both axes since the
                        // down event.
                        if (moveX != 0 && moveY != 0) {
                            int l = (int) (v.getLeft() + moveX);
                            int r = (int) (v.getRight() + moveX);
                            int t = (int) (v.getTop() + moveY);
                            int b = (int) (v.getBottom() + moveY);
                            v.layout(l, t, r, b);
                            v.getLayoutParams();
                        }
                    }
                    case MotionEvent.ACTION_UP:

                        break;
                }
                return false;
            }
        }
    }
