/*
 * Function1 that accepts a Boolean, does nothing with it and returns Unit; casting or unboxing
 * throws for a null or non-Boolean argument.
 */
package app.download;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanHandler extends Lambda implements Function1
{
	public static final NoOpBooleanHandler INSTANCE = new NoOpBooleanHandler();
	
	@Override
	public Object invoke(Object o)
	{
		((Boolean) o).booleanValue();
		
		/* Nothing to do */
		
		Unit main = Unit.INSTANCE;
		return main;
	}
	
	
	public NoOpBooleanHandler()
	{
		super(1);
	}
}
