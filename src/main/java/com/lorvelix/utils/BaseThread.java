/*
 * Worker loop that calls doWork over and over until stopped, with cooperative pause and resume.
 * pause only sets a flag; the loop checks it between doWork calls and waits on lock until
 * resumeThread or stopThread wakes it. stopRequested is checked before and after each doWork, so a
 * running doWork always finishes before the thread exits.
 */
package com.lorvelix.utils;

public abstract class BaseThread extends Thread {

    protected volatile boolean stopRequested = false;
    protected volatile boolean paused = false;
    private String threadName;
    protected final Object lock = new Object();

    public BaseThread(String name) {
        threadName = name;
    }

    public void startThread(){
        start();
    }

    public void pause() {
        paused = true;
    }

    public void resumeThread() {
        if(paused) {
            paused = false;
            synchronized (lock) {
                lock.notify();
            }
        }

    }

    /**
     * Also resumes, so a paused thread wakes and sees the stop flag.
     */
    public void stopThread() {
        stopRequested = true;
        resumeThread();
    }

    @Override
    public void run() {
        super.run();
        Logger.log("BaseThread", threadName + " Start...");
        while(true) {
            if(paused) {
                synchronized (lock) {
                    // Loops on the flags so a wakeup only ends the wait once resumed or stopped;
                    // an interrupt is printed and the wait repeats.
                    while(paused && !stopRequested) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if(stopRequested) {
                break;
            }
            doWork();
            if(stopRequested) {
                break;
            }
        }
        Logger.log("BaseThread", threadName + " End...");
    }

    public abstract void doWork();
}
