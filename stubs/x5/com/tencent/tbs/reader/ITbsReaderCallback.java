// Stand-in for the TBS document reader's callback (com.tencent.tbs.reader), which no registry serves.
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {
    void onCallBackAction(Integer actionType, Object args, Object result);
}
