package app.download;

import cd.m_2;

import ld.l_2;

public final class NoOpBooleanSink extends md.i_2 implements l_2
{
	public static final NoOpBooleanSink INSTANCE = new NoOpBooleanSink();
	
	/**
	 * Unboxes the argument and returns the unit value. Null throws on unboxing.
	 */
	@Override
	public Object invoke(Object o)
	{
		((Boolean) o).booleanValue();
		
		m_2 consumer = m_2.a;
		return consumer;
	}
	
	
	public NoOpBooleanSink()
	{
		super(1);
	}
}
