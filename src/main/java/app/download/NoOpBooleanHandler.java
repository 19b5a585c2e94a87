package app.download;

import cd.m_2;

import ld.l_2;

public final class NoOpBooleanHandler extends md.i_2 implements l_2
{
	public static final NoOpBooleanHandler INSTANCE = new NoOpBooleanHandler();
	
	/**
	 * Unboxes the argument and returns the unit value. Null throws NullPointerException.
	 */
	@Override
	public Object invoke(Object o)
	{
		((Boolean) o).booleanValue();
		
		/* Nothing to do */
		
		m_2 main = m_2.a;
		return main;
	}
	
	
	public NoOpBooleanHandler()
	{
		super(1);
	}
}
