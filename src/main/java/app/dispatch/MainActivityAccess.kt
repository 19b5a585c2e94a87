package app.dispatch

import androidx.lifecycle.ViewModelProvider
import app.login.LoginViewModel
import com.evdator.ebook.MainActivity

/** The launcher's login view model (the one its viewModels() delegate holds), for its error step (DispatchCallback kind 4). */
internal val MainActivity.viewModel: LoginViewModel
    get() = ViewModelProvider(this)[LoginViewModel::class.java]
