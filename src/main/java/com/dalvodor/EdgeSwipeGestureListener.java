/*
 * Maps fast flings to launcher actions when the gesture preference is on: leftward opens the
 * action center, rightward opens launcher settings, downward expands the notification shade and
 * upward shows the menu. The constructor looks up the status-bar expand method by reflection once,
 * and onFling invokes it later. Each boolean callback returns true, so the gesture is treated as
 * consumed.
 */
package com.dalvodor;

import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.PreferenceUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EdgeSwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
    private Context context;
    private Object sbservice;
    private Method expandMethod;
    private float sensitivity;
    
    EdgeSwipeGestureListener(Context context)
    {
        this.context = context;
        // Fling threshold in pixels per second, converted from a dp value so the required speed
        // follows screen density; a fling must go past it on one axis to count.
        sensitivity = AppUtils.convertDpToPixel(1500, context);        
       try {
           sbservice = context.getSystemService("statusbar");
           Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
           // The hidden method's name depends on the platform version; if the lookup fails, the
           // fields stay null and onFling skips the expand call.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
               expandMethod = statusbarManager.getMethod("expandNotificationsPanel");
           }
           else
           {
               expandMethod = statusbarManager.getMethod("expand");
           }
       } catch (Exception e) {
           e.printStackTrace();
       }
    }
    
    @Override
    public boolean onDown(MotionEvent e)
    {
        return true;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        boolean gestureEnabled = PreferenceUtils.getGestureEnabled(context);
        
        if(gestureEnabled) {
            // Horizontal checks come first, so a fling fast on both axes opens the action center
            // when velocityX is below -sensitivity, even if velocityY is large. The casts need
            // context to be a MainActivity.
            if (velocityX < -sensitivity) {
                ((MainActivity) context).showActionCenterMenu();
            } else if (velocityX > sensitivity) {
                ((MainActivity) context).openLauncherSettings();
            } else if (velocityY > sensitivity) {
                try {
                    if (sbservice != null && expandMethod != null) {
                        expandMethod.invoke(sbservice);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else if (velocityY < -sensitivity) {
                ((MainActivity) context).showMenu();
            }
        }
        
        return true;
    }
    
 
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return true;
    }
    
    @Override
    public void onLongPress(MotionEvent e)
    {
        
    }
    
    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        return true;
    }
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        return true;
    }
    
}
