package app.shelf;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ShelfViewModel extends ViewModel {
   /**
    * Starts at 0, so observers get a value as soon as they subscribe.
    */
   public final MutableLiveData<Integer> currentPosition = new MutableLiveData<>(0);

   /** The shelf's tab to show or reload; its lists post 0 to it to return to their start. */
   public final MutableLiveData<Integer> tabIndex = new MutableLiveData<>(0);

   public ShelfViewModel() {
      new MutableLiveData<>(0);
   }
}
