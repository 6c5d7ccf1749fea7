// Stand-in for the HuoUnion host SDK's order (outside code that no registry serves); the plug-in only
// holds one.
package com.zenrotor.huounion.sdk.domain.pojo;

public class OrderInfo {
}
