/*
 * Holds a job and its attempt number so that, when executed as an h7.b_2.a_2, it calls the
 * scheduler's d.b with attempt + 1 and returns null.
 */
package app.scheduling;

import app.scheduling.j_2;
import z6.q_2;

/**
 * Schedules the job again with the next attempt number.
 *
 */
public final class RetryJobTask implements h7.b_2.a_2 {

  public final j_2 scheduler;
  public final q_2 job;
  public final int attempt;

  public RetryJobTask(j_2 scheduler, q_2 job, int attempt) {
    this.scheduler = scheduler;
    this.job = job;
    this.attempt = attempt;
  }
  
  @Override
  public final Object execute() {
    scheduler.d.b(job, attempt + 1);
    return null;
  }
}
