/*
 * Value class pairing a clock with a map keyed by w6.d_2, both rejected if null at construction
 * and returned unchanged by a() and c(). equals accepts any e_2, not only this class, and compares
 * both parts through a() and c(), so another e_2 subclass with equal parts counts as equal.
 */
package app.scheduling;

import java.util.Map;
import java.util.Objects;

import app.scheduling.e_2;

/**
 * Basic immutable scheduler configuration holding a clock and its values.
 *
 */
public final class SchedulerConfigValue extends e_2 {

  public final i7.a_2 clock;
  public final Map<w6.d_2, e_2.a_2> values;

  public SchedulerConfigValue(i7.a_2 clock, Map<w6.d_2, e_2.a_2> values) {
    Objects.requireNonNull(clock, "Null clock");
    this.clock = clock;
    Objects.requireNonNull(values, "Null values");
    this.values = values;
  }

  /**
   * Returns the clock.
   */
  @Override
  public i7.a_2 a() {
    return clock;
  }

  /**
   * Returns the configuration values.
   */
  @Override
  public Map<w6.d_2, e_2.a_2> c() {
    return values;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof e_2) {
      e_2 that = (e_2) o;
      return clock.equals(that.a()) && values.equals(that.c());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two hashes with 1000003: the clock hash is XORed with it, multiplied by it, then
    // XORed with the map hash.
    return (clock.hashCode() ^ 1000003) * 1000003 ^ values.hashCode();
  }

  @Override
  public String toString() {
    return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
  }
}
