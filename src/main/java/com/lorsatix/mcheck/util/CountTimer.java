package com.lorsatix.mcheck.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.TimerTask;

public class CountTimer extends TimerTask {
	private final static String TAG = "CountTimer";
	int count = 0;
   
    @Override
    public void run() {    	
    	handler.sendEmptyMessage(0);
    }
    
    /**
     * Bound to the constructing thread's Looper, so create this on a thread that has one. count
     * changes only on that thread.
     */
    Handler handler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		count++;
    		
    		Log.d(TAG, Integer.toString(count));
    		handler.sendEmptyMessageDelayed(0, 1000);
    	}
    };
}
