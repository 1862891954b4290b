// Stand-in for the Tencent search SDK's Geo2AddressResultObject (com.tencent.lbssearch.object.result.Geo2AddressResultObject):
// the address found for a point.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * Public-field reverse-geocoding answer; result and its nested objects start non-null, their
 * strings null.
 */
public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result = new ReverseAddressResult();

    public static class ReverseAddressResult {
        public LatLng location;
        public String address;
        public FormattedAddress formatted_addresses = new FormattedAddress();
        public AddressComponent address_component = new AddressComponent();
    }

    public static class FormattedAddress {
        public String recommend;
        public String rough;
    }

    public static class AddressComponent {
        public String nation;
        public String province;
        public String city;
        public String district;
        public String street;
    }
}
