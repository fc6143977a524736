// Stand-in for the Qiniu upload client (com.qiniu.android.storage): upload options (the app passes null).
package com.qiniu.android.storage;

public class UploadOptions {
}
