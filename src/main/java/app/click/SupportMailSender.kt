package app.click

import android.content.ActivityNotFoundException
import android.content.Intent
import app.data.Prefs
import app.registry.ServiceRegistry
import app.util.AppInfo
import com.evdator.ebook.R
import com.evdator.ebook.ui.CSActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SupportMailSender(private val activity: CSActivity) {

    // Opens a mail app with device and institution details for a support inquiry
    suspend fun send() {
        // The user lookup and preference read run on the IO dispatcher. The account's cname wins
        // unless it is null or blank, and the saved preference is the fallback. The result can
        // still be null, and then the template prints an empty name.
        val secretPid = withContext(Dispatchers.IO) {
            val userInfo = ServiceRegistry.tracker.getCurrentUser()
            val cname = userInfo?.cname

            if (!cname.isNullOrBlank()) cname else Prefs.getStringOrNull("KEY_SAVE_CP_NAME")
        } ?: ""

        // After withContext, the code resumes on the caller's dispatcher, so the activity is
        // started from there.
        val intent = Intent(Intent.ACTION_SEND)
        intent.setType("plain/text")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("helpdesk@support.example"))
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            activity.getString(R.string.app_name) + " (" + AppInfo.VERSION_NAME + ") 안드로이드 고객 문의"
        )
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "아래  스마트폰 환경 정보는 보다 빠른 답변을 위해 제공되는 정보이므로 삭제하지 마시고 보내주세요.\n" +
                "AOS 버전 : AOS ${AppInfo.OS_RELEASE} (${AppInfo.SDK_INT}) " +
                "\n" +
                "앱 버전 : ${AppInfo.VERSION_NAME}" +
                "\n" +
                "사용중인 기관명 : $secretPid " +
                "\n" +
                "문의 내용 : \n"
        )

        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device can handle this send intent
        }
    }
}
