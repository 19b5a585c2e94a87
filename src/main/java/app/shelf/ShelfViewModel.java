package app.shelf;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ShelfViewModel extends ViewModel {
   /**
    * Starts at 0, so observers get a value as soon as they subscribe.
    */
   public final MutableLiveData<Integer> currentPosition = new MutableLiveData<>(0);

   public ShelfViewModel() {
      new MutableLiveData<>(0);
   }
}
