package app.download;

import androidx.fragment.app.Fragment;

import app.home.fragment.FragmentExtensions;

import ld.a_2;

public final class ActivityFactorySupplier extends md.i_2 implements a_2
{
	@Override
	public Object b()
	{
		// Supplies the view model factory for sharedViewModel, built from the given fragment.
		return FragmentExtensions.activityViewModelFactory(fragment,
		  "requireActivity().defaultViewModelProviderFactory");
	}
	
	
	public final Fragment fragment;
	
	public ActivityFactorySupplier(Fragment targetFragment)
	{
		super(0);
		fragment = targetFragment;
	}
}
