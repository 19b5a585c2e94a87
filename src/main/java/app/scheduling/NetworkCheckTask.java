/*
 * Decides on each run whether a job goes forward now or comes back later, based on whether the
 * device reports an active, connected network. It first hands an m1.i_2 built from the scheduler's
 * c to f.h. It then reads connectivity through the scheduler's a. If connected, it passes the job
 * and attempt to the scheduler's a method; if not, it hands a RetryJobTask to f.h. An h7.a_2
 * thrown in the try leads straight to d.b with the next attempt number.
 */
package app.scheduling;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

import app.scheduling.j_2;
import z6.q_2;

/**
 * Runs the job when the network is connected, otherwise schedules a retry.
 */
public final class NetworkCheckTask implements Runnable  {

    public final j_2 scheduler;
    public final q_2 job;
    public final int attempt;
    public final Runnable onComplete;

    public NetworkCheckTask(j_2 scheduler, q_2 job, int attempt,
                                 Runnable onComplete) {
        this.scheduler = scheduler;
        this.job = job;
        this.attempt = attempt;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(this.scheduler);
        // Stays false when there is no active network or it is not connected, which selects the
        // retry branch.
        boolean connected = false;
        try {
            h7.b_2 executor = this.scheduler.f;
            executor.h(new m1.i_2(this.scheduler.c, 20));
            Object systemService = this.scheduler.a.getSystemService("connectivity");

            NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
            {
                connected = true;
            }

            if (!connected) {
                this.scheduler.f.h(new RetryJobTask(this.scheduler, this.job, this.attempt));
            }
            else {
                this.scheduler.a(this.job, this.attempt);
            }
        } catch (h7.a_2 e) {
            // Makes the same next-attempt call as RetryJobTask, but directly rather than through
            // f.h.
            this.scheduler.d.b(this.job, this.attempt + 1);
        } finally {
            // Runs after either branch and after the catch; any other exception still propagates,
            // but only after onComplete.
            this.onComplete.run();
        }
    }
}
