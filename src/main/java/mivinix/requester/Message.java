package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An internal class representing built-in communication protocol message.
 *
 */
class Message
{
    int type = TYPE_UNKNOWN;
    int wizMsg, data;
    private int qryKey, paramSize;
    private Requester requester;

    /**
     * A constant representing the unknown message type.
     */
    static final int TYPE_UNKNOWN = 0;

    /**
     * A constant representing the query message type.
     */
    static final int TYPE_QUERY = 1;

    /**
     * A constant representing the inform message type.
     */
    static final int TYPE_INFORM = 2;

    /**
     * A constant representing the answer message type.
     */
    static final int TYPE_ANSWER = 3;

    /**
     * Six header ints are read; the leading size is discarded. The answer or event body, of
     * paramSize bytes, is left in the stream for the caller.
     */
    void read(DataInputStream in) throws IOException
    {
        in.readInt();// msg size
        type = in.readInt();
        qryKey = in.readInt();
        wizMsg = in.readInt();
        paramSize = in.readInt();
        data = in.readInt();
    }

    int getKey()
    {
        return qryKey;
    }

    int getParamSize()
    {
        return paramSize;
    }

    /**
     * Writes seven header ints, matching HEADER_SIZE 4*7 = 28, then the parameters. The query
     * hashCode is the key used to match the answer in QueryManager.
     */
    static void write(DataOutputStream out, Query query) throws IOException
    {
        // The total size counts the 28-byte header plus the parameter bytes.
        out.writeInt(Message.HEADER_SIZE + query.getParamSize());
        out.writeInt(0);
        out.writeInt(Message.TYPE_QUERY);
        out.writeInt(query.hashCode());
        out.writeInt(query.getWizMsg());
        out.writeInt(query.getParamSize());
        out.writeInt(query.getMaxAnswerSize());
        query.write(out);
        out.flush();
    }

    private static final int HEADER_SIZE = 4 * 7;
}
