/*
 * In-memory byte stream that a producer fills with ByteArray chunks through addBuffer while
 * readers drain them through readByte, finally_, skip and available. One ReentrantLock guards the
 * chunk list and the read cursor. Readers that catch up with the producer wait on dataAvailable,
 * which addBuffer signals. The shared zero-length EOF_MARKER, appended by markEndOfStream, tells
 * readers the stream has ended. Each chunk that has been read is recycled and its list slot
 * overwritten with EOF_MARKER, so positions stay stable and close does not recycle it again.
 */
package net.sydalor;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import request.RequestConfig;

public class InputStreamImpl extends anetwork.channel.aidl.e_2.a_2 {

    public static final ByteArray EOF_MARKER = ByteArray.create(0);
    public LinkedList<ByteArray> buffers;
    /**
     * Read cursor: the index of the current chunk and the byte offset inside it. bufferIndex equal
     * to buffers.size() means every added chunk has been read; close sets both to -1.
     */
    public int bufferIndex;
    public int bufferOffset;
    /**
     * Total length passed to initialize, not counted from the chunks; close resets it to 0.
     */
    public int length;
    public static final String IMPL_NAME = "anet.ParcelableInputStreamImpl";
    /**
     * Limit for each single wait on new data; initialize replaces it with the request's
     * readTimeout.
     */
    public int timeoutMs = 10000;
    public String seqNo = "";
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition dataAvailable;

    public InputStreamImpl() {
        this.buffers = new LinkedList();
        this.dataAvailable = this.lock.newCondition();
    }

    public void initialize(RequestConfig requestConfig, int length) {
        this.length = length;
        this.seqNo = requestConfig.seqNo;
        this.timeoutMs = requestConfig.readTimeout;

    }

    @Override
    public void close() throws RemoteException {
        // compareAndSet lets only the first caller run the cleanup; later calls do nothing.
        if (this.closed.compareAndSet(false, true)) {
            this.lock.lock();

            try {
                Iterator iterator = this.buffers.iterator();

                while (iterator.hasNext()) {
                    ByteArray bytes = (ByteArray) iterator.next();
                    // EOF_MARKER is shared and also fills the slots of chunks already recycled, so
                    // skipping it recycles each chunk at most once.
                    if (bytes != EOF_MARKER) {
                        bytes.recycle();
                    }
                }

                this.buffers.clear();
                this.buffers = null;
                this.bufferIndex = -1;
                this.bufferOffset = -1;
                this.length = 0;
            } finally {
                this.lock.unlock();
            }

        }
    }

    /**
     * Sums the data lengths from the current chunk onward and subtracts the offset, without
     * waiting: chunks of 100 and 50 bytes with offset 30 give 120.
     */
    @Override
    public int available() throws RemoteException {
        if (this.closed.get()) {
            throw new RuntimeException("Stream is closed");
        } else {
            this.lock.lock();

            int result;
            try {
                int ret = 0;
                if (this.bufferIndex != this.buffers.size()) {
                    ListIterator itr = this.buffers.listIterator(this.bufferIndex);

                    while (itr.hasNext()) {
                        ByteArray datum = (ByteArray) itr.next();
                        ret += datum.getDataLength();
                    }

                    ret -= this.bufferOffset;
                }

                result = ret;
            } finally {
                this.lock.unlock();
            }

            return result;
        }
    }

    @Override
    public int readByte() throws RemoteException {
        if (this.closed.get()) {
            throw new RuntimeException("Stream is closed");
        } else {
            this.lock.lock();

            int result;
            try {
                while (true) {
                    // Waits up to timeoutMs whenever the reader has caught up; an expired wait
                    // closes the stream and throws.
                    while (this.bufferIndex == this.buffers.size() && !this.dataAvailable.await((long) this.timeoutMs, TimeUnit.MILLISECONDS)) {
                        this.close();
                        throw new RuntimeException("await timeout.");
                    }

                    ByteArray datum = (ByteArray) this.buffers.get(this.bufferIndex);
                    if (datum != EOF_MARKER) {
                        if (this.bufferOffset < datum.getDataLength()) {
                            // Masking gives 0 to 255, so the end value -1 cannot clash with a data
                            // byte.
                            result = datum.getBuffer()[this.bufferOffset++] & 0xFF;
                            return result;
                        }

                        // current buffer is exhausted, move on to the next one
                        this.recycleCurrentBuffer();
                        ++this.bufferIndex;
                        this.bufferOffset = 0;
                        continue;
                    }

                    // The cursor stays on the marker, so later reads also return -1.
                    result = -1;
                    break;
                }
            } catch (InterruptedException e) {
                // An interrupted wait also closes the stream before throwing.
                this.close();
                throw new RuntimeException("await interrupt");
            } finally {
                this.lock.unlock();
            }

            return result;
        }
    }

    @Override
    public int read(byte[] bytes) throws RemoteException {
        return this.finally_(bytes, 0, bytes.length);
    }

    @Override
    public int finally_(byte[] bytes, int offset, int length) throws RemoteException {
        if (this.closed.get()) {
            throw new RuntimeException("Stream is closed");
        } else if (bytes == null) {
            throw new NullPointerException();
        } else if (offset >= 0 && length >= 0 && length + offset <= bytes.length) {
            int end = offset + length;
            int write = offset;
            this.lock.lock();

            int count = 0;
            try {
                // Copies chunk by chunk until the range is full or EOF_MARKER is reached. Example:
                // chunks of 4 and 10 bytes and a request of 6 copy the first chunk whole, recycle
                // it and move on, then take 2 bytes from the second, whose offset becomes 2; the
                // result is 6.
                while (true) {
                    if (write >= end) {
                        break;
                    }

                    while (this.bufferIndex == this.buffers.size() && !this.dataAvailable.await((long) this.timeoutMs, TimeUnit.MILLISECONDS)) {
                        this.close();
                        throw new RuntimeException("await timeout.");
                    }

                    ByteArray buffer = (ByteArray) this.buffers.get(this.bufferIndex);
                    if (buffer == EOF_MARKER) {
                        break;
                    }

                    int available = buffer.getDataLength() - this.bufferOffset;
                    int n;
                    // A chunk that exactly fills the rest takes the else branch and stays current
                    // with its offset at its end; the next read finds 0 bytes left there, recycles
                    // it and moves on.
                    if (available < end - write) {
                        n = available;
                        System.arraycopy(buffer.getBuffer(), this.bufferOffset, bytes, write, n);
                        write += n;
                        count += available;
                        this.recycleCurrentBuffer();
                        ++this.bufferIndex;
                        this.bufferOffset = 0;
                    } else {
                        int rem = end - write;
                        n = rem;
                        System.arraycopy(buffer.getBuffer(), this.bufferOffset, bytes, write, n);
                        this.bufferOffset += rem;
                        write += n;
                        count += rem;
                    }
                }
            } catch (InterruptedException e) {
                this.close();
                throw new RuntimeException("await interrupt");
            } finally {
                this.lock.unlock();
            }

            // When no byte is copied, at end of stream or for a request of length 0, the result is
            // -1.
            return count > 0 ? count : -1;
        } else {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    @Override
    public int length() throws RemoteException {
        return this.length;
    }

    /**
     * Callers already hold the lock, which is reentrant, and check that the current slot is not
     * EOF_MARKER before calling.
     */
    public final void recycleCurrentBuffer() {
        this.lock.lock();

        try {
            ByteArray buffer = (ByteArray) this.buffers.set(this.bufferIndex, EOF_MARKER);
            buffer.recycle();
        } finally {
            this.lock.unlock();
        }

    }

    /**
     * closed is checked again under the lock because close may run between the first check and the
     * lock; a chunk offered after close is not added. signal wakes one waiting reader.
     */
    public void addBuffer(ByteArray buffer) {
        if (!this.closed.get()) {
            this.lock.lock();

            try {
                if (!this.closed.get()) {
                    this.buffers.add(buffer);
                    this.dataAvailable.signal();
                }
            } finally {
                this.lock.unlock();
            }

        }
    }

    /**
     * Appending the marker wakes a waiting reader, which then returns -1 or its partial count.
     */
    public void markEndOfStream() {
        this.addBuffer(EOF_MARKER);
    }

    /**
     * Never waits. It moves the cursor over data already added and stops early at EOF_MARKER or
     * when the reader catches up, returning the count actually skipped. With 7 bytes left in the
     * current chunk, a skip of 20 recycles that chunk, counts 7, then goes on in the next one.
     */
    @Override
    public long skip(int byteCount) throws RemoteException {
        int skip = 0;
        this.lock.lock();

        try {
            if (this.closed.get()) {
                throw new RuntimeException("Stream is closed");
            }
            while (skip < byteCount && this.bufferIndex != this.buffers.size()) {
                ByteArray currentBuffer = (ByteArray) this.buffers.get(this.bufferIndex);
                if (currentBuffer == EOF_MARKER) {
                    break;
                }

                if (currentBuffer.getDataLength() - this.bufferOffset < byteCount - skip) {
                    skip += currentBuffer.getDataLength() - this.bufferOffset;
                    this.recycleCurrentBuffer();
                    ++this.bufferIndex;
                    this.bufferOffset = 0;
                } else {
                    this.bufferOffset += byteCount - skip;
                    skip = byteCount;
                }
            }
        } finally {
            this.lock.unlock();
        }

        return (long) skip;
    }

}
