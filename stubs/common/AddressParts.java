// Stand-in for a renamed internal of Tencent's location SDK (a location's address) that the decompiled
// ipc/ParcelCreator.kt use; only the called members.
package common;

public class AddressParts {
    public String nation;
    public String province;
    public String city;
    public String district;
    public String town;
    public String village;
    public String street;
}
