/*
 * Function0 that returns the host activity's default ViewModel factory each time it is invoked;
 * requireActivity throws if the fragment is not attached at that moment.
 */
package app.download;

import androidx.fragment.app.Fragment;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactorySupplier extends Lambda implements Function0
{
	@Override
	public Object invoke()
	{
		return fragment.requireActivity().getDefaultViewModelProviderFactory();
	}
	
	
	public final Fragment fragment;
	
	public ActivityFactorySupplier(Fragment targetFragment)
	{
		super(0);
		fragment = targetFragment;
	}
}
