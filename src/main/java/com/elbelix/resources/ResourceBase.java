/*
 * Abstract base that gives each resource a public, mutable name field and nothing else.
 */
package com.elbelix.resources;

/**
 * The base of theme resources: the resource's name.
 */
public abstract class ResourceBase {
    public String resourceName;
}
