package com.lorsatix.mcheck;

import android.app.Application;

public class EstimoteApplication extends Application {
    // 앱 실행 여부: 인스턴스마다 같은 값을 본다
    private static boolean isRunning;

    public void setIsRunning(boolean isRunning) {
        EstimoteApplication.isRunning = isRunning;
    }
}
