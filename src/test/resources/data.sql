insert into sm_salorderentry values(1,1,1,10,8,80,0,0,0),(2,1,2,5,3,15,1,0,5);
insert into sm_writeoff values(1,100),(1,101),(2,102);
