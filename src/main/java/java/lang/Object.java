package java.lang;

public class Object
{
    /**
     * Constructs a new instance of {@code Object}.
     */
    public Object()
    {
    }

    protected
    native Object clone() throws CloneNotSupportedException;

    public boolean equals( Object o)
    {
        return false;
    }

    /**
     * The default implementation does nothing, but this method
     * can be overridden to free resources.
     *
     * @throws Throwable if an error occurs during finalization.
     */
    protected void finalize()throws Throwable
    {
    }

    public final
    native Class<? extends Object> getClass();

    public native int hashCode();

    /**
     * The caller must hold this object's monitor, or an IllegalMonitorStateException is thrown.
     */
    public final
    native void notify();

    public final
    native void notifyAll();

    public String toString()
    {
        return null;
    }

    public final void wait() throws InterruptedException
    {
    }

    /**
     * The caller must hold this object's monitor. The thread waits until it is notified,
     * interrupted, or the given milliseconds pass.
     */
    public final
    native void wait(long millis) throws InterruptedException;

    public final void wait(long millis, int nanos) throws InterruptedException
    {
    }
}
