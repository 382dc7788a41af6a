package com.peltavan.pcg.bean;

/**
 * The answer to a login SMS code request. Only its arrival is used (the code goes to the phone),
 * so no field is read.
 */
public class CodeBean {
}
