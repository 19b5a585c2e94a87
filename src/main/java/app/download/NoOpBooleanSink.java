/*
 * Function1 that discards its Boolean argument after unboxing and returns Unit; passing null or a
 * non-Boolean throws.
 */
package app.download;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanSink extends Lambda implements Function1
{
	public static final NoOpBooleanSink INSTANCE = new NoOpBooleanSink();
	
	@Override
	public Object invoke(Object o)
	{
		((Boolean) o).booleanValue();
		
		Unit consumer = Unit.INSTANCE;
		return consumer;
	}
	
	
	public NoOpBooleanSink()
	{
		super(1);
	}
}
