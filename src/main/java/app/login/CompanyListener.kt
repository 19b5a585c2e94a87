package app.login

import com.evdator.ebook.api.Companys

/**
 * Told which library (content provider) the user picked in the login screen's search list.
 */
interface CompanyListener {
    fun onCompanySelected(company: Companys)
}
