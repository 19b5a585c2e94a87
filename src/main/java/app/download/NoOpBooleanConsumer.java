package app.download;

import cd.m_2;

import ld.l_2;

public final class NoOpBooleanConsumer extends md.i_2 implements l_2
{
	public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();
	
	/**
	 * Unboxes the argument and returns the unit value. A null argument throws
	 * NullPointerException.
	 */
	@Override
	public Object invoke(Object o)
	{
		((Boolean) o).booleanValue();
		
		m_2 consumer = m_2.a;
		return consumer;
	}
	
	
	public NoOpBooleanConsumer()
	{
		super(1);
	}
}
