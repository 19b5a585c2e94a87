/*
 * A bounded lock-free queue for one producer thread and one consumer thread, held in an
 * AtomicReferenceArray whose slots are null when free. The producer writes a slot and then
 * advances producerIndex. The consumer reads a slot, advances consumerIndex and nulls the slot.
 * Slot contents, not index comparisons, decide whether offer sees the queue as full and whether
 * poll sees it as empty.
 */
package melsaria;

import queues.Queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import navigation.NavigationUtil;

public final class BoundedSpscQueue<E>
        extends AtomicReferenceArray<E>
        implements Queue<E>
{
    /**
     * Upper bound on the look-ahead distance, read from the jctools.spsc.max.lookahead.step system
     * property with 4096 as default.
     */
    public static final Integer MAX_LOOKAHEAD_STEP =
            Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    public final int lookAheadStep;

    /**
     * length - 1, used with & to wrap indices onto the array; with a length of 16, index 17 maps
     * to slot 1.
     */
    public final int mask;
    /**
     * Producer-only index up to which slots are known to be free, so offers below it skip the full
     * check.
     */
    public long producerLookAhead;

    // 생산자와 소비자가 서로 다른 스레드에서 읽으므로 AtomicLong으로 둠.
    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();

    public BoundedSpscQueue(final int capacity)
    {
        super(NavigationUtil.roundToPowerOfTwo(capacity));
        mask = length() - 1;
        // A capacity of 10 gives a step of 2; capacities below 4 give 0, so the look-ahead then
        // probes the producer's own slot.
        lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP);
    }

    @Override
    public boolean offer(final E e)
    {
        if (null == e)
        {
            throw new NullPointerException("Null is not a valid element");
        }

        final int mask = this.mask;
        final long producerIndex = this.producerIndex.get();
        final int offset = (int) producerIndex & mask;
        // A free slot lookAheadStep ahead means every slot before it is free too, since the
        // consumer frees slots in order; if that slot is taken, only the current slot decides
        // whether the queue is full.
        if (producerIndex >= producerLookAhead)
        {
            // 앞쪽 슬롯이 비어 있으면 그 위치까지는 다시 확인하지 않고 씀.
            final long lookAheadIndex = producerIndex + lookAheadStep;
            if (null == get((int) lookAheadIndex & mask))
            {
                producerLookAhead = lookAheadIndex;
            }
            else
            {
                if (null != get(offset))
                {
                    return false;
                }
            }
        }

        // The element is published before the index moves.
        lazySet(offset, e);
        this.producerIndex.lazySet(producerIndex + 1);

        return true;
    }

    @Override
    public E poll()
    {
        final long consumerIndex = this.consumerIndex.get();
        final int mask = this.mask;
        final int offset = (int) consumerIndex & mask;

        final E e = get(offset);
        // A null slot means the producer has not written it yet, so the queue reads as empty.
        if (null == e)
        {
            return null;
        }

        this.consumerIndex.lazySet(consumerIndex + 1);
        lazySet(offset, null);
        return e;
    }

    @Override
    public void clear()
    {
        // Loops until a poll returns null and the two indices match.
        while (null != poll() || !isEmpty())
        {
            // Intentionally empty
        }
    }

    @Override
    public boolean isEmpty()
    {
        return producerIndex.get() == consumerIndex.get();
    }
}
