// Stand-in for the Efun SDK's com.efun.sdk.entrance.entity.EfunCustomerServiceEntity (customer service request).
package com.efun.sdk.entrance.entity;

public class EfunCustomerServiceEntity {
}
