/*
 * Sends message 114 with no parameters and reads two ints: a history-alarm limit and an
 * online-alarm limit. When the return code is nonzero or a limit is -1, that limit becomes
 * Integer.MAX_VALUE.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GetMaxNumberOfAlarmQuery extends Query
{

    public GetMaxNumberOfAlarmQuery()
    {
    }

    void write(DataOutputStream ow)
        throws IOException
    {
    }

    int getParamSize()
    {
        return 0;
    }

    int getMaxAnswerSize()
    {
        // Two 4-byte ints, history limit first.
        return 8;
    }

    int getWizMsg()
    {
        return 114;
    }

    public int getMaxNumberOfHistAlarm()
    {
        return maxNumberOfHistAlarm;
    }

    public int getMaxNumberOfOnlineAlarm()
    {
        return maxNumberOfOnlineAlarm;
    }

    void readAnswer(int rc, DataInputStream in)
        throws IOException
    {
        // Both ints are read before rc is checked, so the stream is consumed whatever the return
        // code.
        maxNumberOfHistAlarm = in.readInt();
        maxNumberOfOnlineAlarm = in.readInt();
        // a failed request or -1 means no limit
        if(rc == 0 && maxNumberOfHistAlarm != -1);
        else
            maxNumberOfHistAlarm = 0x7fffffff;
        // For example, rc 0 with 500 keeps 500, while rc 3 or a value of -1 gives 2147483647.
        if(rc == 0 && maxNumberOfOnlineAlarm != -1);
        else
            maxNumberOfOnlineAlarm = 0x7fffffff;
        setRCandNotify(rc);
    }

    private int maxNumberOfHistAlarm;
    private int maxNumberOfOnlineAlarm;
}
