/*
 * Function1 that unboxes its Boolean argument, ignores the value and returns Unit; a null or
 * non-Boolean argument throws during the cast or unboxing.
 */
package app.download;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanConsumer extends Lambda implements Function1
{
	public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();
	
	@Override
	public Object invoke(Object o)
	{
		((Boolean) o).booleanValue();
		
		Unit consumer = Unit.INSTANCE;
		return consumer;
	}
	
	
	public NoOpBooleanConsumer()
	{
		super(1);
	}
}
