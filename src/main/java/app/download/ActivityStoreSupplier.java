package app.download;

import androidx.fragment.app.Fragment;

import ld.a_2;

public final class ActivityStoreSupplier extends md.i_2 implements a_2
{
	@Override
	public Object b()
	{
		// Supplies the view model store for sharedViewModel from the given fragment.
		return android.support.v4.media.d_2.a(fragment, "requireActivity().viewModelStore");
	}
	
	
	public final Fragment fragment;
	
	public ActivityStoreSupplier(Fragment targetFragment)
	{
		super(0);
		fragment = targetFragment;
	}
}
