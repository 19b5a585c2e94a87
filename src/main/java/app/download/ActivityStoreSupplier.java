/*
 * Function0 that returns the host activity's ViewModelStore when invoked, so ViewModels taken
 * through it belong to that activity; requireActivity throws if detached.
 */
package app.download;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreSupplier extends Lambda implements Function0
{
	@Override
	public Object invoke()
	{
		return fragment.requireActivity().getViewModelStore();
	}
	
	
	public final Fragment fragment;
	
	public ActivityStoreSupplier(Fragment targetFragment)
	{
		super(0);
		fragment = targetFragment;
	}
}
