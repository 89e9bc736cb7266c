package modules

/**
 * The component's module for the API services: the service factories take it beside the Retrofit
 * provider and create each service from that Retrofit.
 */
class ServiceModule
