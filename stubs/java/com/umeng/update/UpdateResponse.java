// Stand-in for the Umeng app-update service (com.umeng.update): the update check's answer (no members are used).
package com.umeng.update;

public class UpdateResponse {
}
