/*
 * Holds configuration and state for a DRM client, such as download and authentication URLs split
 * into host, page and port, paths, identifiers and an error message. Authentication runs in native
 * methods from the undrmclient library, which is loaded when the class is initialized, while
 * initDRMProcess goes through UnDrmClient with this helper. Setting a URL or UUID updates the
 * fields derived from it at once, so these setters must run after anything they read.
 */
package com.lanbevia

import android.content.Context
import java.io.File

class UnDrmAuthHelper(context: Context) {

    val context: Context
    val packageName: String

    private var D = false

    var licenseKey: String? = null
        set(value) {
            // Assigning null throws NullPointerException.
            field = value!!
        }

    var DownloadFilePath: String? = null   //최종 다운로드 파일

    //콘텐츠 다운로드 URL
    var DownURL: String? = null
        set(value) {
            field = value
            // HTML-escaped ampersands are restored, e.g. "?a=1&amp;b=2" becomes "?a=1&b=2".
            field = field!!.replace("&amp;", "&")
            //http 기본. https는??
            val pos = field!!.indexOf("http://")
            val pos1 = pos + "http://".length
            val pos2 = field!!.indexOf('/', pos1)
            if (pos2 > 0) {
                DownURLHost = field!!.substring(pos1, pos2)
                DownURLPage = field!!.substring(pos2)
            }
        }

    //콘텐츠 다운로드 URL HOST (페이지 제외)
    var DownURLHost: String? = null

    //콘텐츠 다운로드 URL PAGE (HOST 제외)
    var DownURLPage: String? = null

    var OrderCD: String? = null

    //DRM 인증정보 URL
    var AuthUrl: String? = null
        set(value) {
            field = value
            field = field!!.replace("&amp;", "&")
            // The port is reset to 80 before parsing, so a URL with neither scheme returns early
            // with port 80 and with host and page unchanged.
            AuthURLPort = 80

            //check protocol (Plain Text, SSL)
            var pos = field!!.indexOf("http://")
            if (pos == -1) {
                pos = field!!.indexOf("https://")
                if (pos == -1) return
                _isSecureAuth = true
            }

            //calculate PORTs
            val nPos2nd = pos + if (_isSecureAuth) 8 else 7
            val nPos3nd = field!!.indexOf('/', startIndex = nPos2nd)
            val nPos4th = field!!.indexOf(':', startIndex = nPos2nd)
            if (nPos3nd > 0) {
                // contain port no
                if (1 <= nPos4th && nPos4th < nPos3nd) {
                    AuthURLHost = field!!.substring(nPos2nd, nPos4th)
                    AuthURLPort = field!!.substring(nPos4th + 1, nPos3nd).toInt()
                } else {
                    // default port ( 80 or 443 )
                    AuthURLHost = field!!.substring(nPos2nd, nPos3nd)
                    AuthURLPort = if (_isSecureAuth) 443 else 80
                }

                AuthURLPage = field!!.substring(nPos3nd)
            }
        }

    val isSecureAuth: Boolean
        get() = _isSecureAuth

    //고유번호
    var UUID: String? = null
        set(value) {
            // DownloadBookPath is built from BookBasePath as it stands now, so BookBasePath must
            // be set first, or the path begins with the text null.
            field = value!!
            DownloadBookPath = "$BookBasePath${File.separator}$field"
        }
    var BookBasePath: String? = null //DRM 파일 base(root) 폴더
    var DownloadPath: String? = null       //다운로드시 base(root) 폴더

    //실 파일 경로
    var DownloadBookPath: String? = null   //다운로드한 콘텐츠 파일 경로

    // 각각의 콘텐츠별 root path
    private var RootContentPath: String? = null
    var DeviceID: String? = null

    // 오류메시지
    var ErrorMessage: String? = null

    var PackagerType = 0.toChar()
    var Version: String? = null
    var FileType //콘텐츠 파일 타입
            : String? = null
    var DownloadBufferSize = 8192

    //DRM 인증정보 URL HOST
    var AuthURLHost: String? = null

    //DRM 인증정보 URL PAGE
    var AuthURLPage: String? = null

    var AuthURLPort = 0
    var BaseInfo: String? = null
    private var _isSecureAuth = false

    private var decFileKey: ByteArray? = null

    fun callbackProcess(callbackId: Int, percent: Int, state: Int) {}

    fun close() {
        if (decFileKey != null) {
            decFileKey = null
        }
    }

    fun initDRMProcess(): Long = UnDrmClient.initDRMProcess(this)
    external fun startAuthDRMProcess(authUrl: String?): Long

    external fun reNewAuthDRMProcess(tokenData: String?): Long

    external fun GetEncInfo(fileName: String?): String?

    fun startAuthDrm(argOne: String?, argTwo: Int = 0): Long {
        return startAuthDRMProcess(argOne)
    }

    init {
        // Only the application context is kept, so the helper does not hold on to an Activity.
        this.context = context.applicationContext
        this.packageName = context.applicationContext.packageName
    }

    companion object {
        init {
            // A load failure is only printed, and the external methods then throw
            // UnsatisfiedLinkError when called.
            try {
                System.loadLibrary("undrmclient")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
