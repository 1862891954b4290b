// Stand-in for a renamed internal of Tencent's location SDK (its data collector with a worker) that the
// decompiled app/location/DataBusObserver.java use; only the called members.
package app.location;

public class DataCollector extends Collector {
    public CollectorWorker worker;
}
