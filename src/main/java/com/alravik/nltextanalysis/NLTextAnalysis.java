package com.alravik.nltextanalysis;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Java side of the native nltextanalysis library; the static block loads it when the class is
 * first initialized.
 */
public class NLTextAnalysis {
    /**
     * nlta를 수행하기 이전에 테이블 파일을 해당 위치에 복사한다.
     *
     * @param context
     * @return 테이블 파일이 복사된 경로.
     */
    private String CopyTables(Context context) {

        File externalStorage = context.getFilesDir();
        // The tables go under the app's internal files dir. The doubled separator before "tables"
        // is collapsed by File.
        File filePath = new File(externalStorage.getAbsolutePath() + "/" + context.getPackageName() + "/etc/" + "/tables");
        // An existing directory counts as done and is returned as is; the files in it are not
        // checked or copied again.
        if (filePath.exists()) {
            return filePath.getAbsolutePath();
        }else {
            AssetManager ass = context.getAssets();
            String[] strArr = null;
            try {
                strArr = ass.list("");
            } catch (IOException e) {
                Log.e("aabb", e.getMessage());
            }
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            for (int i = 0; i < strArr.length; i++) {
                // Only these five table files from the assets root are copied; other assets are
                // skipped.
                if (strArr[i].equals("_han.tbl") || strArr[i].equals("_eng.tbl") || strArr[i].equals("_eng2.tbl") || strArr[i].equals("_hanja.tbl") || strArr[i].equals("_unicode.tbl")) {
                    try {
                        InputStream is = ass.open(strArr[i]);

                        String outputPath = filePath.getAbsolutePath() + "/" + strArr[i];

                        OutputStream fos = new FileOutputStream(outputPath);

                        copyFile(is, fos);
                        is.close();

                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        Log.e("tag", e.getMessage());
                    }

                }
            }

            Log.d("aabb", "path: " + filePath.getAbsolutePath());
            return filePath.getAbsolutePath();
        }

    }

    // file 복사를 위한 함수,
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        // Only read bytes are written, because the last chunk is usually shorter than 1024.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * nlta를 초기화 한다.
     *
     * @param context 어플리케이션의 컨텍스트
     * @return nlta의 초기화 성공 유무. 초기화를 성공적으로 수행하면 true, 아니면 false를 반환.
     */
    public boolean initialize(Context context) {

        // The tables must be on disk before Init, which takes their directory path.
        String path = this.CopyTables(context);
        return this.Init(path);
    }

    /**
     * nlta를 사용하기 위한 초기화 함수. CopyTables함수에서 생성한 경로를 인자로 사용한다.
     *
     * @param libPath 테이블 파일 경로
     * @return 초기화 성공 유무. 초기화를 성공적으로 수행하면 true, 아니면 false를 반환.
     */
    public native boolean Init(String libPath);

    public native boolean UnInit();

    /**
     * 텍스트를 변환한다.
     *
     * @return 변환된 결과를 반환한다.
     */
    public native String Convert(String src, boolean bFilterSpace, int nSpeechChineseRead,
                                 int nSpeechDigitFlag, boolean bRepeatFeature, int nSpeechUnicodeRead,
                                 char nSpeechMarkRead, short sCallFrom);


    public native void SetSpeechChinessRead(int type);

    public native void SetSpeechDigitFlag(int digittype);

    public native void SetSpeechMarkRead(int mark_read);

    public native void SetSpeechUnicodeRead(int mark_read);

    public native void SetSpeechCapital(boolean speech_capital);

    public native void SetSpeechApostropy(boolean flag);

    public native void SetSpeechRepeatFlag(boolean repeat_flag);

    public native void ResetSpeechFlag();

    public native void ResetSpeechMarkRead();

    public native void SetSpeechNatual(boolean stsfalg);

    static {
        System.loadLibrary("nltextanalysis");
    }
}
