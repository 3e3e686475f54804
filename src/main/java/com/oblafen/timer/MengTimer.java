/*
 * Runs a single delayed, one-shot or repeating timer for script pages and reports each firing as a
 * status-1 success. startTimer stores its context in a shared field, cancels any earlier task and
 * schedules a new MyTimerTask on the one Timer made in the constructor. Each firing and
 * stopTimer's reply go back through that stored context. onClean cancels the Timer for good.
 */
package com.oblafen.timer;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MengTimer extends UZModule {

    private MyTimerTask mMyTimerTask;
    private Timer timer;  //定时器
    private UZModuleContext mModuleContext;

    public MengTimer(UZWebView webView) {
        super(webView);
        if (timer==null){
            timer=new Timer();
        }

    }

    public void jsmethod_startTimer(final UZModuleContext moduleContext) {

        // Later firings and the stop reply use this context, so each new start redirects them.
        mModuleContext=moduleContext;
        long delay = moduleContext.optLong("delay", 0);
        // The period in milliseconds is used only when isLoop is true; with delay 0 and period
        // 3000 the task fires at 0, 3000, 6000 ms and so on.
        long period = moduleContext.optLong("period", 3000); //设置多久后重复执行
        boolean isLoop=moduleContext.optBoolean("isLoop",true);
        try{
            // A TimerTask can be scheduled only once, so a fresh one is made each start, and
            // cancelling the old one keeps a single task running.
            if (mMyTimerTask != null) {
                mMyTimerTask.cancel();
                mMyTimerTask = null;
            }
            mMyTimerTask = new MyTimerTask();


            if (isLoop){
                timer.schedule(mMyTimerTask, delay, period);
            }else {
                timer.schedule(mMyTimerTask, delay);
            }
        }catch (Exception e){
            // Reached when scheduling throws, for example on a negative delay, a period of zero or
            // less, or after onClean has cancelled and cleared the timer.
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", 0);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            moduleContext.success(ret,false);
        }



    }

    public void jsmethod_stopTimer(final UZModuleContext moduleContext) {
        try {
            if (mMyTimerTask != null) {
                mMyTimerTask.cancel();
                mMyTimerTask = null;
            }

            // The result is reported through the context that started the timer
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mModuleContext.success(ret,false);
        }catch (Exception e){
            // Without a start there is no starting context, so the stop's own context gets status 0.
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", 0);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            moduleContext.success(ret,false);
        }

    }



    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs on the Timer's background thread.
            mModuleContext.success(ret,false);
        }
    }


    @Override
    protected void onClean() {
        super.onClean();
        if (timer!=null){
            // A cancelled Timer accepts no new tasks.
            timer.cancel();
        }
        timer = null;

    }
}
