/*
 * Holds timing, status and size figures for one HTTP request and passes them to the client
 * session's non-PZ metrics call. The constructor records the start time and sets the method to
 * GET, the state to READY and the status to kPZEnded. Either cancel() or end() moves the state to
 * COMPLETE, and cancel() also sets the status to kPZCanceled. The first-byte time is kept from the
 * first call only, because zero marks it as unset.
 */
package com.evtenia.speed;

public class HTTPMetrics {
    public String url;
    public String method;
    public PZRequestStatus statusCode;
    public boolean isWhiteListed;
    public boolean isFromCache;
    public byte pzflags;
    public boolean cantHandleRequest;
    public int httpStatusCode;
    public long startTimeInMillisec;
    public long firstByteTimeInMillisec;
    public long bytesReceived;
    public int conditions;
    public int linkedIndex;
    public int regexStatus;

    public enum State {
        READY, COMPLETE
    }
    public enum PZFailureReason {
        kPZUnknown, kPZErrorConnect, kPZErrorStatusCode, kPZErrorInputStream, kPZErrorInputStreamProgress
    }

    public enum PZRequestStatus {
        kPZEnded, kPZTimedOut, kPZRemoved, kPZCanceled, kPZFailed, kPZAbandoned
    }

    public enum PZCancelReason {
        kPZUnknown, kPZCloseStream, kPZDisconnect
    }

    private State state;

    public HTTPMetrics(String url) {
        this.url = url;
        this.method = "GET";
        this.state = State.READY;
        startTimeInMillisec = System.currentTimeMillis();
        statusCode = PZRequestStatus.kPZEnded;
    }

    public void cancel() {
        statusCode = PZRequestStatus.kPZCanceled;
        state = State.COMPLETE;
    }

    public void end() {
        state = State.COMPLETE;
    }

    public void firstByteReceived() {
        // A non-zero value keeps the earliest timestamp. resetStartTime does not clear it, so a
        // reset start time can come after the first-byte time.
        if(firstByteTimeInMillisec == 0 ){
            firstByteTimeInMillisec = System.currentTimeMillis();
        }
    }

    public boolean isComplete() {
        return this.state == State.COMPLETE;
    }

    public boolean isGetRequest() {
       // The comparison ignores case, so "get" counts as GET. A method set to null would throw
       // here.
       return this.method.equalsIgnoreCase("GET");
    }

    public void resetStartTime() {
      this.startTimeInMillisec = System.currentTimeMillis();
    }

   public void sendNonPZMetric(EvteNiaClient service) {
        // The status is sent as its enum ordinal, so reordering PZRequestStatus changes the
        // numbers sent. bytesReceived is cast to int and conditions to byte, which drops their
        // high bits.
        EvteNiaClient.session.sendNonPZMetrics(statusCode.ordinal(), httpStatusCode, this.url, pzflags, (int)bytesReceived, (byte)conditions, linkedIndex, startTimeInMillisec, firstByteTimeInMillisec, 0, regexStatus);
    }

    public void setRequestMethod(String method) {
        this.method = method;
    }
}
