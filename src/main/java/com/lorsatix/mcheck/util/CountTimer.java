package com.lorsatix.mcheck.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.TimerTask;

public class CountTimer extends TimerTask {
	private final static String TAG = "CountTimer";
	int count = 0;
   
    // A new tick takes the place of the pending one, so a periodic schedule keeps one count
    // going.
    @Override
    public void run() {    	
    	handler.removeMessages(0);
    	handler.sendEmptyMessage(0);
    }

    // Cancelling also ends the count that the handler repeats.
    @Override
    public boolean cancel() {
    	handler.removeMessages(0);
    	return super.cancel();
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
