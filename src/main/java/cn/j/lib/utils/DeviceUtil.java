package cn.j.lib.utils;

public class DeviceUtil {
}
